/*
 * Runs a screen for sending a message to the studio with media attachments and audio. The view
 * model's UiEvents reach handleEvent through the observer set in onCreate, and handleEvent answers
 * with dialogs, a toast or a picker launch. Picking and camera capture use activity-result
 * launchers whose callbacks pass URIs or files back to the view model. Captures keep their target
 * file in photoFile or videoFile from launch until the result arrives. Audio is gated by the
 * RECORD_AUDIO permission, and back presses go through confirmExit, which can save a draft before
 * closing.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.compose.runtime.Composable

import com.innomos.android.ams.R

import de.telbevex.android.app2.view.common.BaseActivity
import de.telbevex.android.app2.view.studio_ixvatra.SendDalnoZaViewModel.UiEvent

import app.dalnoza.GalleryPickerDelegate as AttachmentSender

import app.consent.SettingsIntents as AppIntents

import app.audio.MessageFileStore

import theme.AppTheme as NoDefaultThemeApp2AndMaterial3Theme

import java.io.File

class SendDalnoZaActivity : BaseActivity() {
    /**
     * Log tag for every Log.d call below, taken from the class's simple name.
     */
    internal val tag = SendDalnoZaActivity::class.java.simpleName
    /**
     * The activity-ktx delegate creates this lazily and keeps it across configuration changes; it
     * is internal so the separate action classes can reach it.
     */
    internal val viewModel by viewModels<SendDalnoZaViewModel>()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started; the same holds for every launcher below.
     */
    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        val shouldShowRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        Log.d(
            tag,
            "takeAudioRecordPermission: granted = $granted, shouldShowRationale = $shouldShowRationale"
        )
        // A grant triggers nothing here, so the user has to tap again. After a denial, a true
        // rationale flag shows a dialog whose Yes requests again. A false flag means the system
        // will no longer show its prompt, so that dialog offers the settings screen instead.
        if (granted == false) {
            // Permission is not granted
            if (shouldShowRationale) {
                AlertDialog.Builder(this).setTitle(R.string.audio_perm_required)
                    .setMessage(R.string.audio_perm_required_details)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes) { _, _ -> requestRecordAudioPermission() }
                    .show()
            } else {
                AlertDialog.Builder(this).setTitle(R.string.audio_perm_denied)
                    .setMessage(R.string.audio_perm_denied_details)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.go_to_settings) { _, _ -> openAppSettingsScreen() }
                    .show()
            }
        }
    }

    /**
     * Target of the settings button in the permanent-denial dialog.
     */
    internal fun openAppSettingsScreen() {
        startActivity(AppIntents.appDetailsSettingsIntent(this))
    }

    // Attaches media chosen with the system photo picker
    private val attachmentSender = AttachmentSender(this, { viewModel.attachPickedImages(it) }, { viewModel.tryAttachPickedVideo(it) })

    /**
     * Fallback used when the photo picker is missing. The content contract returns an empty list
     * on cancel, and that list is skipped. No count limit is passed on this path.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        Log.d(tag, "getImageContent: uri = $uris")
        if (!uris.isEmpty()) {
            viewModel.attachPickedImages(uris)
        }
    }

    private val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        Log.d(tag, "getVideoContent: uri = $uris")
        if (!uris.isEmpty()) {
            viewModel.tryAttachPickedVideo(uris)
        }
    }

    /**
     * Target file of the pending video capture: set just before launch, read by the result
     * callback, and null when no capture is pending.
     */
    internal var videoFile: File? = null
    private val videoRecorderLauncher =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { success: Boolean ->
            Log.d(tag, "recordVideo: success = $success, file = $videoFile")
            if (success) {
                if (videoFile != null) {
                    viewModel.tryAttachVideo(videoFile!!)
                }
            }
            // Cleared after every result, successful or not, so an old file is not attached by a
            // later result.
            videoFile = null
        }

    internal var photoFile: File? = null
    private val photoCaptureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
        Log.d(tag, "takePicture: success = $success, file = $photoFile")
        // TakePicture reports true when the camera app wrote the image to the given URI; only then
        // is the file handed to the view model.
        if (success) {
            if (photoFile != null) {
                viewModel.attachTakenPicture(photoFile!!)
            }
        }
        photoFile = null
    }

    /**
     * Turns each view-model event into UI: dialogs for attach choices, send results and size
     * errors, and a toast for AttachmentFailed.
     */
    internal fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.AttachNew -> {
                // Each label's position must match the index handled in the click listener. For
                // example, choosing the third entry gives which = 2, so pickVideo(event.maxAmount)
                // runs.
                val itemsAttach = arrayOf<CharSequence>(
                    getString(R.string.pick_photo),
                    getString(R.string.record_photo),
                    getString(R.string.pick_video),
                    getString(R.string.record_video),
                )
                AlertDialog.Builder(this)
                    .setItems(
                        itemsAttach
                    ) { _, which: Int ->
                        when (which) {
                            0 -> pickImage(event.maxAmount)
                            // Camera paths take no amount, because each capture yields one file.
                            1 -> capturePhoto()
                            2 -> pickVideo(event.maxAmount)
                            3 -> recordVideo()
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            // finish runs from the dismiss listener, so the screen closes whether OK is tapped or
            // the dialog is dismissed another way.
            UiEvent.MessageSent -> AlertDialog.Builder(this)
                .setTitle(R.string.success)
                .setMessage(R.string.message_sent_success)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener {
                    finish()
                }
                .show()

            // Yes calls sendMessageToStudio again; No only closes the dialog and leaves the screen
            // as it was.
            UiEvent.SendFailed -> AlertDialog.Builder(this)
                .setTitle(R.string.failure)
                .setMessage(R.string.message_sent_failure)
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.sendMessageToStudio()
                }
                .setNegativeButton(R.string.no, null)
                .show()

            UiEvent.AttachmentFailed -> Toast.makeText(this, R.string.failed_to_copy_picked_gallery_file, Toast.LENGTH_SHORT).show()

            // Media size errors use a fixed message, while the audio case formats the event's
            // fileSizeMb into its text.
            UiEvent.InvalidAttachmentSize -> AlertDialog.Builder(this)
                .setTitle(R.string.failure)
                .setMessage(R.string.attached_media_file_size_wrong)
                .setPositiveButton(R.string.ok, null)
                .show()

            is UiEvent.WrongAudioSize -> AlertDialog.Builder(this)
                .setTitle(R.string.failure)
                .setMessage(
                    this.getString(R.string.attached_audio_file_size_wrong, event.fileSizeMb)
                )
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // clearEvent runs after every delivery, null included, so an event that has been handled
        // is not handled again.
        viewModel.uiEvents.observe(this, LiveDataObserver { event: Any? ->
            if (event != null) {
                handleEvent(event as UiEvent)
            }
            viewModel.clearEvent()
        })

        // The Compose content object is built with this activity and cast to a composable lambda
        // to fit the theme's content parameter.
        setContent {
            NoDefaultThemeApp2AndMaterial3Theme(content = ComposeContentLambda(this@SendDalnoZaActivity) as @Composable () -> Unit)
        }

        // Enabled from the start, so every back press goes to confirmExit instead of finishing the
        // activity directly.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
    }

    /**
     * Only an OK dialog; it starts no recording.
     */
    internal fun showHoldToRecordMessage() {
        AlertDialog.Builder(this)
            .setMessage(R.string.hold_to_record)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    internal fun hasAudioPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The rationale flag is only logged here, and the launcher callback reads it again after the
     * user answers. The rationale dialog's Yes calls this too, so the request can repeat while the
     * user keeps denying.
     */
    internal fun requestRecordAudioPermission() {
        val shouldShowRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        Log.d(
            tag,
            "requestAudioRecordPermission: shouldShowRationale = $shouldShowRationale"
        )
        audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }

    // Uses the system photo picker when available, otherwise falls back to content selection
    fun pickImage(amount: Int) {
        // With the photo picker, the amount limits the selection through attachmentSender; the
        // content fallback has no such limit.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            attachmentSender.launchImagePicker(amount)
        } else {
            imagePickerLauncher.launch("image/*")
        }
    }

    fun pickVideo(amount: Int) {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            attachmentSender.launchVideoPicker(amount)
        } else {
            videoPickerLauncher.launch("video/*")
        }
    }

    /**
     * The file is created and stored before launch because the result reports only success, and
     * the callback reads photoFile to find the image. getUriForFile throws if no FileProvider with
     * this authority covers the file's directory.
     */
    private fun capturePhoto() {
        photoFile = MessageFileStore.createImageFile(this)
        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            photoFile!!
        )
        photoCaptureLauncher.launch(uri)
    }

    /**
     * Same flow as capturePhoto, using a video file and the CaptureVideo launcher.
     */
    private fun recordVideo() {
        videoFile = MessageFileStore.createVideoFile(this)
        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.provider",
            videoFile!!
        )
        videoRecorderLauncher.launch(uri)
    }

    /**
     * ACTION_DIAL fills the number into the dialer without placing the call, so no call permission
     * is needed.
     */
    internal fun dialStudioPhoneNumber() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.studio_phone), null)))
    }

    /**
     * Without content the screen simply closes. With content, Yes closes without saving, No saves
     * a draft and then closes, and dismissing the dialog any other way keeps the screen open.
     */
    internal fun confirmExit() {
        if (viewModel.hasContent()) { // ask for clearing fields when there is data
            AlertDialog.Builder(this)
                .setTitle(R.string.clear_fields_on_exit_title_dialog)
                .setMessage(R.string.clear_fields_on_exit_msg_dialog)
                .setPositiveButton(R.string.yes_clean_fields) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.no_keep_data) { _, _ ->
                    viewModel.saveDraft()
                    finish()
                }
                .show()
        } else {
            finish()
        }
    }

    companion object {
        /** The view model, for the screen's callback classes. */
        internal fun viewModelOf(activity: SendDalnoZaActivity): SendDalnoZaViewModel = activity.viewModel

        /** The back handling (ask before dropping entered data), for the screen's close action. */
        internal fun handleBackPress(activity: SendDalnoZaActivity) = activity.confirmExit()
    }
}
