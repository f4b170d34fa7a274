package de.telbevex.android.app2.view.studio_ixvatra

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.audio.MessageToStudioPrefs
import app.dalnoza.EmailState
import de.telbevex.android.app2.view.AMSApp
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StudioRoutes

@RunWith(RobolectricTestRunner::class)
class SendDalnoZaActivityTest {
    private val app: AMSApp = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.clearPosted()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("aac", "audio/aac")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    private fun start(): ActivityController<SendDalnoZaActivity> =
        Robolectric.buildActivity(SendDalnoZaActivity::class.java).setup()

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog?.title(): String? =
        this?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun AlertDialog.clickItem(position: Int) = listView.performItemClick(null, position, position.toLong())

    private fun fillInForm(vm: SendDalnoZaViewModel, email: String = "erika@example.org") {
        NameChangeHandler(activityOf(vm))("Erika Muster")
        EmailChangeHandler(activityOf(vm))(email)
        MessageChangeHandler(activityOf(vm))("Bitte spielt mehr Jazz!")
        FirstToggleHandler(activityOf(vm))(true)
        SecondToggleHandler(activityOf(vm))(true)
    }

    private lateinit var current: SendDalnoZaActivity
    private fun activityOf(vm: SendDalnoZaViewModel) = current

    /** Picks a photo through the attach dialog and the photo picker, holds a voice note and sends. */
    @Test
    fun sendsTextPhotoAndVoiceNoteToTheStudio() {
        val activity = start().get().also { current = it }
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        fillInForm(vm)

        // Attach: the dialog's first item opens the photo picker, which hands back one photo.
        RetryLoadAction(activity)()
        idleUntil("attach dialog") { latestDialog()?.listView != null }
        latestDialog()!!.clickItem(0)
        val photo = Uri.parse("content://studio.test.gallery/photo/1")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArray(80_000) { 3 }))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.provider.action.PICK_IMAGES", pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, photo) })
        idleUntil("photo copied") { vm.attachments.attachedMedia.singleOrNull() is MediaPickerResult.PickedImage }

        // Hold to record for three seconds, then release.
        SendAudioAction(activity)()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ClearFieldsAction(activity)()
        idleUntil("voice note") { (vm.recordingState as? RecordingState.Recorded)?.durationMillis in 2_900..3_100 }

        FinishSendAction(activity)()
        idleUntil("sent dialog") { latestDialog().title() == "Erfolg" }

        val parts = StudioRoutes.parts(StandInServer.posted(StudioRoutes.MESSAGE_PATH).single())
        val fields = parts.filter { it.fileName == null }.associate { it.name to it.text }
        assertEquals("Erika Muster", fields["author"])
        assertEquals("erika@example.org", fields["email"])
        assertEquals("Bitte spielt mehr Jazz!", fields["text"])
        assertEquals(80_000, parts.single { it.name == "file1" }.body.size)
        val voice = parts.single { it.name == "mp3" }
        assertEquals("audio/aac", voice.contentType)
        assertEquals(0xFF.toByte(), voice.body[0])
        assertTrue(voice.body.size > 1_000)
    }
}
