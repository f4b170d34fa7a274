/*
 * Posts a message with attachments to the URL from the message_to_studio_url resource. sendMessage
 * runs on the IO dispatcher, gives the builder ten text fields, the optional text and one entry
 * per attachment, then sends it through a lazily built client. It returns true or throws.
 */
package app.audio

import android.content.Context
import android.webkit.MimeTypeMap
import app.consent.HttpClientFactory
import com.innomos.android.ams.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sr.b0_2
import sr.c0_2
import sr.x_2
import sr.y_2
import okhttp3.Request
import sr.H
import sr.J
import sr.L
import sr.a
import sr.a_2
import sr.b
import sr.c
import sr.e
import sr.f
import sr.j
import sr.l
import sr.q
import sr.r

class SendMessageRemoteSource(context: Context) {

    /**
     * argName is the name passed to builder.b, such as file1 or mp3 from MessageToStudioRepo.
     */
    data class AttachmentToSend(
        val argName: String,
        val file: File,
        val mimeType: String
    )

    private val studioUrl = context.getString(R.string.message_to_studio_url)
    /**
     * Built on the first access through client and reused by every later sendMessage on this
     * instance; Kotlin's default lazy is synchronized, so concurrent first calls still build it
     * only once.
     */
    private val clientHolder = lazy {
        HttpClientFactory.createClient()
            .c(15, TimeUnit.SECONDS)
            .L(30, TimeUnit.SECONDS)
            .H(30, TimeUnit.SECONDS)
            .b()
    }

    private val client by clientHolder

    /**
     * Send message to studio
     *
     * @param author    name
     * @param check     check
     * @param title     title
     * @param cat       cat
     * @param email     email
     * @param phone     phone number
     * @param city      city name
     * @param os        os version
     * @param appVersion app version
     * @param phoneModel phone model
     * @param text      text of message
     * @param files     files to send
     */
    suspend fun sendMessage(
        author: String,
        check: String,
        title: String,
        cat: String,
        email: String?,
        phone: String?,
        city: String?,
        os: String?,
        appVersion: String?,
        phoneModel: String?,
        text: String?,
        files: List<AttachmentToSend>,
    ): Boolean = withContext(Dispatchers.IO) {
        // Null optional values become empty strings, so all ten keys are passed on every call.
        val builder = y_2.a_2().f(y_2.l)
            .a("cat", cat)
            .a("check", check)
            .a("author", author)
            .a("title", title)
            .a("email", email ?: "")
            .a("phone", phone ?: "")
            .a("city", city ?: "")
            .a("os", os ?: "")
            .a("app_version", appVersion ?: "")
            .a("phone_model", phoneModel ?: "")

        // Blank or null text is skipped entirely, so the !! below never sees null.
        if (text.isNullOrBlank().not()) {
            builder.a("text", text!!)
        }

        for (attachment in files) {
            val requestBody: c0_2 = c0_2.a.b(
                attachment.file,
                x_2.e.a(attachment.mimeType)
            )
            // A temp file named msg_to_studio123 with MIME type image/jpeg is sent as
            // msg_to_studio123.jpg.
            val extension = resolveExtension(attachment.file, attachment.mimeType)
            val fileName = "${attachment.file.nameWithoutExtension}$extension"
            builder.b(attachment.argName, fileName, requestBody)
        }

        val request = Request.Builder()
            .r(studioUrl)
            .j(builder.e())
            .b()

        // When it.J() is false this throws with the code from it.l(); the caller turns that into
        // false, so this method itself only ever returns true.
        client.a(request).q().let {
            if (it.J().not()) throw IllegalStateException("fail response: code:${it.l()}")
        }

        true
    }

    /**
     * An existing extension wins regardless of MIME type, so clip.mp4 gives .mp4; without one the
     * MIME map is asked, and no match gives an empty string.
     */
    fun resolveExtension(file: File, mimeType: String?): String {
        return if (file.extension.isBlank()) {
            val fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            if (fromMime.isNullOrBlank().not()) ".$fromMime" else ""
        } else {
            ".${file.extension}"
        }
    }
}
