/*
 * Prepares a user's message and hands it to SendMessageRemoteSource. copyUriToFile copies
 * content-resolver data into a local temp file on the IO dispatcher. sendMessageToStudio builds a
 * dated title, names the attachments, appends the optional MP3 and adds device details before
 * sending. Any exception from sending is reported and returned as false.
 */
package app.audio

import android.content.Context
import android.net.Uri
import app.consent.CrashReporter
import app.consent.MimeTypes
import com.innomos.android.ams.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for sending user message to studio via [SendMessageRemoteSource].
 */
class MessageToStudioRepo(val context: Context) {

    /**
     * Sent as the check field, and titleTag as the cat field, on every request.
     */
    private val radioId = context.getString(R.string.radio_id)
    private val titleTag = "UserMessage"
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val remoteSource = SendMessageRemoteSource(context)

    /**
     * Copy uri file to local file for send
     */
    suspend fun copyUriToFile(uri: Uri, dir: File, suffix: String = ""): File? = withContext(Dispatchers.IO) {
        // A null stream means no file is created and the result is null; with the default empty
        // suffix the copy has no extension, which resolveExtension later fills in from the MIME
        // type.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val outFile = File.createTempFile("msg_to_studio", suffix, dir)
            outFile.outputStream().use { output ->
                input.copyTo(output, 4096)
                output.flush()
            }
            return@withContext outFile
        }
        null
    }

    /**
     * Send message with all supported attachments and optional MP3.
     */
    suspend fun sendMessageToStudio(
        author: String,
        email: String?,
        phone: String?,
        city: String?,
        text: String?,
        mp3File: File?,
        encodedFiles: List<AttachmentWithMimeType>,
    ): Boolean {
        val titleDate = dateFormat.format(Date(System.currentTimeMillis()))
        val title = context.getString(R.string.studio_msg_title_template, titleDate)

        // Part names follow list order starting at one: the first attachment becomes file1, the
        // third file3.
        val files = encodedFiles.mapIndexed { index, encoded ->
            SendMessageRemoteSource.AttachmentToSend(
                argName = "file${index + 1}",
                file = encoded.file,
                mimeType = encoded.mimeType,
            )
        }.toMutableList()

        // The MP3 always goes last under the fixed name mp3; an unknown MIME type becomes an empty
        // string.
        if (mp3File != null) {
            val mime = MimeTypes.getMimeTypeForFile(context, mp3File).orEmpty()
            files.add(
                SendMessageRemoteSource.AttachmentToSend("mp3", mp3File, mime)
            )
        }

        // SendMessageRemoteSource throws on a failed response, so false here covers both network
        // errors and rejected requests.
        return try {
            remoteSource.sendMessage(
                author = author,
                check = radioId,
                title = title,
                cat = titleTag,
                email = email,
                phone = phone,
                city = city,
                os = DeviceInfo.getOsVersion(),
                appVersion = DeviceInfo.getAppVersion(),
                phoneModel = DeviceInfo.getDeviceModel(),
                text = text,
                files = files,
            )
        } catch (e: Exception) {
            CrashReporter.recordException(IllegalStateException("Cannot send message to studio", e))
            false
        }
    }
}
