/*
 * Stand-in for the studio's message endpoint (POST /studio/message): takes the multipart form the
 * app sends (fields cat, check, author, title, email, phone, city, os, app_version, phone_model,
 * text; files file1..n and mp3). It answers 200 with what it took, or 400 when the form lacks a
 * required field (author, email, check) or carries an empty file. What was posted stays in
 * StandInServer.posted("/studio/message"); [parts] reads it back.
 */
package standin

object StudioRoutes : StandInServer.Route {
    const val MESSAGE_PATH = "/studio/message"

    /** One part of a multipart form: a field (no file name) or a file. */
    class Part(val name: String, val fileName: String?, val contentType: String?, val body: ByteArray) {
        val text: String get() = String(body, Charsets.UTF_8)
    }

    override fun handle(request: StandInServer.Request): StandInServer.Response? {
        if (request.path != MESSAGE_PATH || request.method != "POST") return null
        val parts = parts(request)
        val fields = parts.filter { it.fileName == null }.associate { it.name to it.text }
        val files = parts.filter { it.fileName != null }
        val missing = listOf("author", "email", "check").filter { fields[it].isNullOrBlank() }
        val empty = files.filter { it.body.isEmpty() }.map { it.name }
        if (parts.isEmpty() || missing.isNotEmpty() || empty.isNotEmpty()) {
            return StandInServer.Response(400, """{"error":"missing ${missing + empty}"}""")
        }
        val fileList = files.joinToString(",") { """{"name":"${it.name}","file":"${it.fileName}","bytes":${it.body.size}}""" }
        return StandInServer.Response(200, """{"status":"ok","author":"${fields["author"]}","files":[$fileList]}""")
    }

    /** The parts of a multipart/form-data request (empty for any other body). */
    fun parts(request: StandInServer.Request): List<Part> {
        val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyList()
        val body = request.body
        val delimiter = "--$boundary".toByteArray()
        val result = mutableListOf<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headersStart = start + delimiter.size + 2 // CRLF, or "--" after the last one
            if (headersStart > body.size || body[start + delimiter.size] == '-'.code.toByte()) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            val next = indexOf(body, delimiter, headersEnd)
            if (headersEnd < 0 || next < 0) break
            val headers = String(body, headersStart, headersEnd - headersStart, Charsets.UTF_8).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty()
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
            result += Part(name, fileName, type, body.copyOfRange(headersEnd + 4, next - 2))
            start = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
