/*
 * Tests sending a message to the studio as a multipart form against StandInServer. Each test sends
 * through MessageToStudioRepo, then reads back the single form the server received on the message
 * path and checks its parts. Text fields are told apart from files by having no file name. Files
 * are filled with one constant byte, so only their names and sizes matter.
 */
package app.audio

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StudioRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageToStudioRepoTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Starting the server and clearing its posted list before each test lets single() see only
     * this test's form.
     */
    @Before
    fun startServer() {
        StandInServer.start()
        StandInServer.clearPosted()
    }

    /**
     * Writes a file of the given length into the cache directory; a length of zero gives an empty
     * file.
     */
    private fun file(name: String, bytes: Int) = File(context.cacheDir, name).apply { writeBytes(ByteArray(bytes) { 7 }) }

    /** The form carries the fixed fields, the sender's fields, the attachments as file1..n and the voice note as mp3. */
    @Test
    fun sendsTheMultipartForm() = runBlocking {
        val sent = MessageToStudioRepo(context).sendMessageToStudio(
            author = "Erika Muster",
            email = "erika@example.org",
            phone = "0301234",
            city = "Berlin",
            text = "Hallo Studio",
            mp3File = file("voice.aac", 300),
            encodedFiles = listOf(AttachmentWithMimeType(file("photo.jpg", 60_000), "image/jpeg")),
        )

        assertTrue(sent)
        val parts = StudioRoutes.parts(StandInServer.posted(StudioRoutes.MESSAGE_PATH).single())
        val fields = parts.filter { it.fileName == null }.associate { it.name to it.text }
        assertEquals("UserMessage", fields["cat"])
        assertEquals("ams", fields["check"])
        assertEquals("Erika Muster", fields["author"])
        assertEquals("erika@example.org", fields["email"])
        assertEquals("Berlin", fields["city"])
        assertEquals("Hallo Studio", fields["text"])
        // Only the title's fixed prefix is checked; what follows it is left open.
        assertTrue(fields["title"]!!.startsWith("Nachricht aus der App vom "))
        val files = parts.filter { it.fileName != null }.associateBy { it.name }
        // The attachment is named by its position, file1, and the voice note goes under mp3 even
        // though the file is named voice.aac.
        assertEquals(setOf("file1", "mp3"), files.keys)
        assertEquals("photo.jpg", files["file1"]!!.fileName)
        assertEquals("image/jpeg", files["file1"]!!.contentType)
        assertEquals(60_000, files["file1"]!!.body.size)
        assertEquals(300, files["mp3"]!!.body.size)
    }

    /** Blank text is left out of the form; a refused form (here: an empty voice note) is reported as not sent. */
    @Test
    fun refusedFormIsNotSent() = runBlocking {
        val sent = MessageToStudioRepo(context).sendMessageToStudio(
            "Erika Muster", "erika@example.org", null, null, "  ", file("empty.aac", 0), emptyList(),
        )

        assertFalse(sent)
        // Though the send is reported as failed, the form still reached the server once. A null
        // phone goes as an empty field, while blank text is left out.
        val parts = StudioRoutes.parts(StandInServer.posted(StudioRoutes.MESSAGE_PATH).single())
        assertFalse(parts.any { it.name == "text" })
        assertEquals("", parts.single { it.name == "phone" }.text)
    }
}
