/*
 * Robolectric tests that drive SendDalnoZaActivity through its action and handler objects, its
 * dialogs and its activity results, then check the view model's state and what StandInServer
 * received at StudioRoutes.MESSAGE_PATH. Each test opens its screens with start(), which records
 * their controllers so closeScreens can tear every one of them down. Asynchronous work is awaited
 * with idleUntil, which drains the main looper between polls. fillInForm reaches the activity only
 * through the current field, so a test must set current before calling it.
 */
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
import java.io.RandomAccessFile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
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
        // Starts the server the screen posts to and empties its record of posts, so each test's
        // checks on posted messages count only its own.
        StandInServer.start()
        StandInServer.clearPosted()
        // Teaches the shadowed MimeTypeMap these extensions, so looking up aac or jpg yields
        // audio/aac and image/jpeg; the voice-note assertion expects audio/aac as its content
        // type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("aac", "audio/aac")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // Granted up front so starting a voice note needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Every controller built by start(), kept so closeScreens can pause, stop and destroy each one
     * after the test.
     */
    private val started = mutableListOf<ActivityController<SendDalnoZaActivity>>()

    private fun start(): ActivityController<SendDalnoZaActivity> =
        Robolectric.buildActivity(SendDalnoZaActivity::class.java).setup().also { started += it }

    /**
     * Closing the screens clears their view models (releasing the recorder and the player) and lets
     * their compositions end, so no recomposer is left waiting for a later test.
     */
    @After
    fun closeScreens() {
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        // Polls up to 500 times: each round drains the main looper, checks the condition and
        // sleeps 20 ms so background threads can progress, giving about 10 s of sleeps before the
        // AssertionError names what was awaited.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Casts whatever dialog was shown last; a dialog of another type fails the cast, and no dialog
     * gives null.
     */
    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog?.title(): String? =
        this?.takeIf { it.isShowing }?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Clicks a row of the dialog's list without a row view, using the position as both position
     * and id.
     */
    private fun AlertDialog.clickItem(position: Int) = listView.performItemClick(null, position, position.toLong())

    private fun fillInForm(vm: SendDalnoZaViewModel, email: String = "erika@example.org") {
        NameChangeHandler(activityOf(vm))("Erika Muster")
        EmailChangeHandler(activityOf(vm))(email)
        MessageChangeHandler(activityOf(vm))("Bitte spielt mehr Jazz!")
        FirstToggleHandler(activityOf(vm))(true)
        SecondToggleHandler(activityOf(vm))(true)
    }

    /**
     * Set by each test right after start(); activityOf ignores its argument and returns this, so
     * fillInForm acts on whichever activity was stored last.
     */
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
        // The dialog counts as ready once it has a list view; its first item leads to the photo
        // picker.
        idleUntil("attach dialog") { latestDialog()?.listView != null }
        latestDialog()!!.clickItem(0)
        val photo = Uri.parse("content://studio.test.gallery/photo/1")
        // Registered before the result arrives, so the copy reads 80,000 bytes of value 3; the
        // send later asserts the file part has exactly that size.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArray(80_000) { 3 }))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.provider.action.PICK_IMAGES", pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, photo) })
        idleUntil("photo copied") { vm.attachments.attachedMedia.singleOrNull() is MediaPickerResult.PickedImage }

        // Hold to record for three seconds, then release.
        SendAudioAction(activity)()
        // Advances the looper's clock by three seconds while the hold lasts, which the 2,900 to
        // 3,100 ms window below checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ClearFieldsAction(activity)()
        idleUntil("voice note") { (vm.recordingState as? RecordingState.Recorded)?.durationMillis in 2_900..3_100 }

        FinishSendAction(activity)()
        // title() reads only a showing dialog, so an earlier dismissed dialog cannot satisfy this
        // wait.
        idleUntil("sent dialog") { latestDialog().title() == "Erfolg" }

        // single() also asserts that exactly one message was posted.
        val parts = StudioRoutes.parts(StandInServer.posted(StudioRoutes.MESSAGE_PATH).single())
        // Parts without a file name are the text fields, keyed by part name.
        val fields = parts.filter { it.fileName == null }.associate { it.name to it.text }
        assertEquals("Erika Muster", fields["author"])
        assertEquals("erika@example.org", fields["email"])
        assertEquals("Bitte spielt mehr Jazz!", fields["text"])
        assertEquals(80_000, parts.single { it.name == "file1" }.body.size)
        val voice = parts.single { it.name == "mp3" }
        assertEquals("audio/aac", voice.contentType)
        // The voice part is checked only by its first byte and a size over 1,000 bytes, not by its
        // full content.
        assertEquals(0xFF.toByte(), voice.body[0])
        assertTrue(voice.body.size > 1_000)
    }

    /** A wrong e-mail address is refused before anything is sent, and the form says so. */
    @Test
    fun wrongEmailIsRefused() {
        val activity = start().get().also { current = it }
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        fillInForm(vm, email = "erika.example.org")
        // The address has no @, so canSend is already false before any send attempt.
        assertFalse(vm.canSend.value)

        FinishSendAction(activity)()
        shadowOf(Looper.getMainLooper()).idle()

        // The refused send marks the e-mail as validated; fixing the address and running
        // ResetComposerAction clears the flag and lets canSend turn true.
        assertTrue(vm.email.wasValidated)
        assertTrue(StandInServer.posted(StudioRoutes.MESSAGE_PATH).isEmpty())
        EmailChangeHandler(activity)("erika@example.org")
        ResetComposerAction(activity)()
        assertFalse(vm.email.wasValidated)
        assertTrue(vm.canSend.value)
    }

    /** Leaving with entered data asks first; "keep" saves a draft that the next visit restores once. */
    @Test
    fun draftIsKeptAndRestoredOnce() {
        val first = start().get().also { current = it }
        fillInForm(SendDalnoZaActivity.viewModelOf(first))
        PhoneChangeHandler(first)("030 1234")
        AddressChangeHandler(first)("Berlin")

        DismissSheetAction(first)()
        val ask = latestDialog()!!
        assertEquals("Eingaben verwerfen?", ask.title())
        // The negative button is the keep choice: the draft is saved and the first screen
        // finishes.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)

        val second = start().get()
        val vm = SendDalnoZaActivity.viewModelOf(second)
        // The draft arrives asynchronously, so the wait polls on the message before the other
        // fields are compared.
        idleUntil("draft restored") { vm.message == "Bitte spielt mehr Jazz!" }
        assertEquals("Erika Muster", vm.name)
        assertEquals(EmailState("erika@example.org", false), vm.email)
        assertEquals("030 1234", vm.phone)
        assertEquals("Berlin", vm.place)
        assertTrue(vm.recordingEnabled) // the "not sent yet" banner

        // A third visit finds the message empty, because the second visit already used the draft.
        val third = start().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", SendDalnoZaActivity.viewModelOf(third).message)
        // With nothing typed, leaving needs no question.
        DismissSheetAction(third)()
        assertTrue(third.isFinishing)
    }

    /** Up to three photos come from the camera into the app's files; a fourth is not offered. */
    @Test
    fun atMostThreeAttachments() {
        val activity = start().get().also { current = it }
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        // Each round opens the attach dialog, picks its second item, which starts IMAGE_CAPTURE,
        // fills the activity's photoFile and reports success.
        repeat(3) {
            RetryLoadAction(activity)()
            idleUntil("attach dialog") { latestDialog()?.isShowing == true }
            latestDialog()!!.clickItem(1)
            val capture = shadowOf(activity).nextStartedActivityForResult
            assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.action)
            // No camera app runs here, so the test writes the 60,000 bytes into photoFile itself
            // before sending the result.
            activity.photoFile!!.writeBytes(ByteArray(60_000))
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        }
        val files = vm.attachments.attachedMedia.map { (it as MediaPickerResult.TakenImage).file }
        assertEquals(3, files.size)
        assertTrue(files.all { it.path.startsWith(app.getExternalFilesDir(null)!!.path) && it.length() == 60_000L })
        assertFalse(vm.attachments.canAttachMore)

        // With three attached, the attach action shows no dialog and starts nothing; latestDialog
        // is still the last round's, now dismissed.
        RetryLoadAction(activity)()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(latestDialog()!!.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        // SelectMediaAction on an attached item removes it, leaving two, and deletes its file.
        SelectMediaAction(activity)(vm.attachments.attachedMedia.first())
        assertEquals(2, vm.attachments.attachedMedia.size)
        assertFalse(files.first().exists())
    }

    /** "Call the studio" opens the dialer with the studio's number. */
    @Test
    fun callingTheStudioOpensTheDialer() {
        val activity = start().get()
        DialStudioPhoneAction(activity)()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Uri.encode escapes the plus sign and the spaces, so the data string is compared in
        // encoded form.
        assertEquals("tel:" + Uri.encode("+49 30 1234567"), dial.dataString)
    }

    /** A refused send shows the failure with a retry; the files stay for it, and "yes" sends again. */
    @Test
    fun refusedSendOffersRetry() {
        val activity = start().get().also { current = it }
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        fillInForm(vm)
        // Released at once: an empty voice note, which the studio refuses.
        SendAudioAction(activity)()
        ClearFieldsAction(activity)()
        idleUntil("voice note") { vm.recordingState is RecordingState.Recorded }

        FinishSendAction(activity)()
        idleUntil("failure dialog") { latestDialog().title() == "Fehler" }
        // After the failure, recording is enabled again, no upload runs and the audio file still
        // exists for the retry.
        assertTrue(vm.recordingEnabled)
        assertFalse(vm.uploading)
        assertTrue((vm.recordingState as RecordingState.Recorded).audioFile.exists())

        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button sends again, so two posts are recorded: the refused one and the
        // retry.
        idleUntil("second try") { StandInServer.posted(StudioRoutes.MESSAGE_PATH).size == 2 }
    }

    /** An attachment over 50 MB blocks the send with a notice; a small photo goes through. */
    @Test
    fun attachmentOfWrongSizeBlocksTheSend() {
        val activity = start().get().also { current = it }
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        fillInForm(vm)
        vm.attachTakenPicture(File(app.cacheDir, "tiny.jpg").apply { writeBytes(ByteArray(20_000)) })
        // setLength gives 52,428,801 bytes, one more than 50 × 1024 × 1024, without writing any
        // content.
        vm.attachTakenPicture(File(app.cacheDir, "huge.jpg").also { RandomAccessFile(it, "rw").use { f -> f.setLength(52_428_801) } })

        FinishSendAction(activity)()
        idleUntil("size dialog") { latestDialog().title() == "Fehler" }
        assertTrue(StandInServer.posted(StudioRoutes.MESSAGE_PATH).isEmpty())

        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The huge file was attached last, so removing the last item leaves only tiny.jpg.
        vm.removeAttachment(vm.attachments.attachedMedia.last())
        FinishSendAction(activity)()
        idleUntil("sent dialog") { latestDialog().title() == "Erfolg" }
        val parts = StudioRoutes.parts(StandInServer.posted(StudioRoutes.MESSAGE_PATH).single())
        assertEquals(20_000, parts.single { it.name == "file1" }.body.size)
    }

    /** The recorder's clock counts the remaining time down and ends the voice note at 120 s. */
    @Test
    fun voiceNoteEndsAfterTwoMinutes() {
        val activity = start().get()
        val vm = SendDalnoZaActivity.viewModelOf(activity)
        SendAudioAction(activity)()
        // audioRecorder is private, so it is read by reflection in order to call
        // refreshRecordingTime directly.
        val recorder = SendDalnoZaViewModel::class.java.getDeclaredField("audioRecorder")
            .apply { isAccessible = true }.get(vm) as app.audio.AudioRecorder

        shadowOf(Looper.getMainLooper()).idle() // the recorder's own first tick
        // 45,000 ms elapsed out of 120,000 leaves 75,000 ms, which Recording reports as its
        // duration.
        recorder.refreshRecordingTime(45_000)
        assertEquals(75_000, (vm.recordingState as RecordingState.Recording).durationMillis)
        recorder.refreshRecordingTime(120_000)
        // At 120,000 ms elapsed the recorder stops by itself and the state becomes Recorded.
        idleUntil("stopped") { vm.recordingState is RecordingState.Recorded }
    }
}
