/*
 * Backs a form for sending a message to a studio: contact fields, an email check, one audio
 * recording of up to 120 seconds, and image or video attachments. All form state sits in Compose
 * `mutableStateOf` holders behind read-only getters. One-off outcomes go through a `StateFlow`
 * exposed as `LiveData`, which the UI resets with `clearEvent`. On construction a saved draft is
 * read and restored in a coroutine. Picked videos first appear as placeholders that carry their
 * copy `Job` and are swapped for the copied file when the job ends. Sending waits for those jobs,
 * checks the size limits, and then hands everything to `MessageToStudioRepo`.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import app.repo.ConnectivityMonitor
import android.net.Uri
import android.util.Patterns
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.telbevex.android.app2.view.AMSApp
import app.dalnoza.EmailState as EmailInput
import de.telbevex.android.app2.view.studio_ixvatra.MediaPickerResult as MediaFile
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState as AudioState
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.audio.AlarmPlayer
import app.audio.AudioRecorder
import app.audio.AttachmentWithMimeType as EncodedAttachment
import app.audio.MessageFileStore
import app.audio.MessageToStudioPrefs
import app.audio.MessageToStudioRepo
import app.audio.SavedMessage
import app.audio.VideoPreviewRepo
import app.audio.VideoTypeResolver
import app.consent.CrashReporter
import app.consent.MimeTypes
import kotlin.math.roundToInt

class SendDalnoZaViewModel @Throws(IOException::class)
constructor() : ViewModel() {
    private val TAG: String = SendDalnoZaViewModel::class.java.simpleName

    /**
     * The shared application instance serves as the `Context` for every repository, recorder and
     * player below.
     */
    internal val app: AMSApp = AMSApp.getInstance()

    // --- Repositories & App-Info ---
    private val userProfile = ConnectivityMonitor(app)
    /**
     * Holds both the single-field defaults (name, phone, place, email) and the full `SavedMessage`
     * draft. Kotlin runs property initializers in declaration order, so this must stay above the
     * `_name`, `_phone`, `_place` and `_email` initializers that read it.
     */
    private val draftStore = MessageToStudioPrefs(app)
    internal val messageSender = MessageToStudioRepo(app)
    private val studioRepository = VideoTypeResolver(app)

    // --- Recorders & Players ---
    private val audioRecorder = AudioRecorder(app) { r: Long -> refreshRecordingTime(r) }
    /**
     * Its callbacks feed the playback position and the playing flag into the `Recorded` state.
     * `updateElapsed` and `updatePlaying` ignore them in any other state.
     */
    private val videoRecorder = AlarmPlayer(
        context = app,
        onPositionChanged = { l: Long -> updateElapsed(l) },
        onPlayingChanged = { b: Boolean -> updatePlaying(b) }
    )

    // --- Zustände ---
    private val _uploading = mutableStateOf(false)
    /**
     * Lifecycle: `IdleRecording` goes to `Recording` in `startRecording`, then to `Recorded` in
     * `finishAudioRecording`, and back to `IdleRecording` through `cancelRecording` or a failed
     * stop.
     */
    private val _recordingState = mutableStateOf<AudioState>(AudioState.IdleRecording)
    private val _attachments = mutableStateOf(MediaAttachmentsState.Empty)

    /**
     * Prefers the stored name, then the name built from the profile, and falls back to an empty
     * string. `userProfile` is declared above, so calling `resolveDefaultName` here is already
     * possible.
     */
    private val _name = mutableStateOf(
        draftStore.name ?: resolveDefaultName() ?: "")
    /**
     * Prefers the stored phone number, then the profile's number, and otherwise starts empty.
     */
    private val _phone =
        mutableStateOf(draftStore.phoneNumber ?: userProfile.telephoneForInfo ?: "")
    private val _place = mutableStateOf(draftStore.place ?: "")
    private val _message = mutableStateOf("")
    /**
     * `wasValidated` starts false, so no error shows before any check. Later code sets it true
     * exactly when the address fails the pattern, so it acts as the error flag.
     */
    private val _email = mutableStateOf(
        EmailInput(draftStore.email ?: "", wasValidated = false)
    )
    private val _accepted = mutableStateOf(false)
    private val _confirmed = mutableStateOf(false)
    /**
     * Set true after a draft restore or a failed send, and false after a successful send.
     */
    private val _recordingEnabled = mutableStateOf(false)

    val recordingState: AudioState get() = _recordingState.value
    val name: String get() = _name.value
    val phone: String get() = _phone.value
    val place: String get() = _place.value
    val message: String get() = _message.value
    val email: EmailInput get() = _email.value
    val accepted: Boolean get() = _accepted.value
    val confirmed: Boolean get() = _confirmed.value
    val uploading: Boolean get() = _uploading.value
    /**
     * Code in the same module can replace the whole attachment state. Everyone else only reads it.
     */
    var attachments: MediaAttachmentsState get() = _attachments.value
        internal set(value) { _attachments.value = value }
    val recordingEnabled: Boolean get() = _recordingEnabled.value

    /**
     * `derivedStateOf` re-evaluates whenever any snapshot state read inside `canSendMessage`
     * changes. Every getter it uses reads such state.
     */
    var canSend: State<Boolean> = derivedStateOf { canSendMessage() }
        private set

    // --- UI-Events ---
    internal val _uiEvents = MutableStateFlow<UiEvent?>(null)
    val uiEvents = _uiEvents.asLiveData()

    sealed interface UiEvent {
        object MessageSent : UiEvent
        object SendFailed : UiEvent
        object InvalidAttachmentSize : UiEvent
        // The size in MiB as text with one decimal, built in `sendMessageToStudio`.
        data class WrongAudioSize(val fileSizeMb: String) : UiEvent
        object AttachmentFailed : UiEvent
        // Carries the number of free slots reported by `getRemainingSlots`.
        data class AttachNew(val maxAmount: Int) : UiEvent
    }

    // ================= Public API =================

    fun clearEvent() { _uiEvents.value = null }

    /**
     * Joins the profile names with a space when both are non-blank. Otherwise it returns whichever
     * one is non-blank, or null. Example: first "F" and last "L" give "F L", first "F" and a blank
     * last give "F", and both blank give null.
     */
    fun resolveDefaultName(): String? {
        val first = userProfile.firstName
        val last = userProfile.lastName

        return if (!first.isNullOrBlank() && !last.isNullOrBlank())
            "$first $last" else if (first.isNullOrBlank())
                (if (last.isNullOrBlank()) null else last) else first
    }

    /**
     * True as soon as any field, a finished recording, or at least one attachment entry, including
     * a placeholder, is present. The consent flags are not considered.
     */
    fun hasContent(): Boolean {
        return name.isNotBlank()
                || message.isNotBlank()
                || email.email.isNotBlank()
                || phone.isNotBlank()
                || place.isNotBlank()
                || recordingState is AudioState.Recorded
                || attachments.attachedMedia.isNotEmpty()
    }

    /**
     * Either message text or a finished recording is enough as content. The `uploading` check
     * stops the button from enabling again while a send is running.
     */
    private fun canSendMessage(): Boolean {
        return accepted && confirmed && name.isNotBlank()
                && email.email.isNotBlank() && isValidEmail(email.email)
                && (message.isNotBlank() || recordingState is AudioState.Recorded)
                && !uploading
    }

    fun updateEmailValidity() {
        _email.value = _email.value.copy(
            wasValidated = !isValidEmail(_email.value.email)
        )
    }

    /**
     * `matches()` must match the whole string, so leading or trailing spaces make an address
     * invalid.
     */
    private fun isValidEmail(email: String): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    // ---------- Änderungen an Eingabefeldern ----------
    fun setName(newName: String) { _name.value = newName }
    fun setPhone(newPhone: String) { _phone.value = newPhone }
    fun setPlace(newAddress: String) { _place.value = newAddress }
    /**
     * Keeps the current `wasValidated` value, so an error already shown stays until the next
     * validation.
     */
    fun setEmail(newEmail: String) { _email.value = _email.value.copy(email = newEmail) }
    fun setMessage(newMessage: String) { _message.value = newMessage }
    fun setAccepted(v: Boolean) { _accepted.value = v }

    // ---------- Anhänge ----------
    internal fun addAttachment(att: MediaFile) {
        // New media is dropped without notice once canAttachMore is false. Callers get no event.
        if (!_attachments.value.canAttachMore) return

        // Builds a new list rather than mutating the current one, so the state holder receives a
        // new value and readers recompose.
        val allMedia = arrayListOf<MediaFile>()
        allMedia.addAll(_attachments.value.attachedMedia)
        allMedia.add(att)

        _attachments.value = _attachments.value.copy(
            attachedMedia = allMedia
        )
    }

    /**
     * Öffentliche Methode zum Hinzufügen eines aufgenommenen Bildes.
     */
    fun attachTakenPicture(takenPictureCandidate: File) {
        // Accepts only an existing, non-empty file. A missing MIME type becomes an empty string.
        if (takenPictureCandidate.exists() && takenPictureCandidate.length() > 0) {
            val mimeType = MimeTypes.getMimeTypeForFile(app, takenPictureCandidate) ?: ""
            addAttachment(MediaFile.TakenImage(takenPictureCandidate, mimeType))
        }
    }

    /**
     * Each URI gets its own copy coroutine and a `PickingVideo` placeholder. The placeholder is
     * added after `launch` so it can hold the `Job`, and the replacement step finds it again by
     * URI.
     */
    fun tryAttachPickedVideo(pickedVideos: List<Uri>) {
        pickedVideos.forEach { uri ->
            // Diagnosetext, wird nicht ausgegeben
            "tryAttachPickedVideo: checking $uri"
            val copyJob = viewModelScope.launch {
                val ext = studioRepository.resolveExtension(uri)
                val newFile = MessageFileStore.getVideoDir(app)
                val copiedFile = messageSender.copyUriToFile(uri, newFile, ext)

                // A null, missing or empty copy counts as failure: it emits `AttachmentFailed` and
                // yields null, which removes the placeholder below.
                val pickedVideo = if (copiedFile == null || !copiedFile.exists() || copiedFile.length() <= 0) {
                    _uiEvents.value = UiEvent.AttachmentFailed
                    null
                } else {
                    val previewRepo = VideoPreviewRepo(app)
                    val preview = previewRepo.loadVideoPreview(copiedFile)
                    val mimeType = MimeTypes.getMimeType(app, uri) ?: ""
                    MediaFile.PickedVideo(copiedFile, mimeType, preview)
                }

                // Platzhalter des kopierten Videos ersetzen bzw. entfernen
                _attachments.value = _attachments.value.copy(
                    attachedMedia = _attachments.value.attachedMedia.mapNotNull {
                        // `mapNotNull` swaps the matching placeholder in place, keeping list
                        // order, or drops it when `pickedVideo` is null. All other entries pass
                        // through unchanged.
                        if (it is MediaFile.PickingVideo && it.videoUri == uri) pickedVideo else it
                    }
                )
            }

            addAttachment(MediaFile.PickingVideo(uri, copyJob))
        }
    }

    /**
     * All work for picked images runs inside `AttachPickedImagesJob`, which receives this view
     * model.
     */
    fun attachPickedImages(pickedImages: List<Uri>) {
        viewModelScope.launch(block = AttachPickedImagesJob(pickedImages, this))
    }

    /**
     * Öffentliche Methode zum Hinzufügen eines aufgenommenen Videos.
     */
    fun tryAttachVideo(recordedVideoCandidate: File) {
        // The preview loads in a coroutine, so the recorded video is added only after its preview
        // has been fetched.
        if (recordedVideoCandidate.exists() && recordedVideoCandidate.length() > 0) {
            val mimeType = MimeTypes.getMimeTypeForFile(app, recordedVideoCandidate) ?: ""
            viewModelScope.launch {
                val previewRepo = VideoPreviewRepo(app)
                val preview = previewRepo.loadVideoPreview(recordedVideoCandidate)
                addAttachment(MediaFile.RecordedVideo(recordedVideoCandidate, mimeType, preview))
            }

        }
    }

    /**
     * Entries are matched by equality. Placeholders have their copy job cancelled, while finished
     * media also have their file deleted before the list is replaced.
     */
    fun removeAttachment(attachmentToRemove: MediaFile) {
        val filtered = _attachments.value.attachedMedia.filter { it != attachmentToRemove }

        when (attachmentToRemove) {
            is MediaFile.PickingImage -> attachmentToRemove.copyJob?.cancel()
            is MediaFile.PickingVideo -> attachmentToRemove.copyJob?.cancel()
            is MediaFile.PickedImage -> attachmentToRemove.file.delete()
            is MediaFile.TakenImage -> attachmentToRemove.file.delete()
            is MediaFile.PickedVideo -> attachmentToRemove.file.delete()
            is MediaFile.RecordedVideo -> attachmentToRemove.file.delete()
            else -> {}
        }

        when (attachmentToRemove) {
            is MediaFile.TakenImage -> attachmentToRemove.file.delete()
            is MediaFile.RecordedVideo -> attachmentToRemove.file.delete()
            else -> {}
        }

        _attachments.value = _attachments.value.copy(
            attachedMedia = filtered
        )
    }

    /**
     * Emits nothing once the attachments are full. Otherwise the event carries the number of
     * remaining slots.
     */
    fun promptAttach() {
        if (!_attachments.value.canAttachMore) return
        _uiEvents.value = UiEvent.AttachNew(_attachments.value.getRemainingSlots())
    }

    // ---------- Draft ----------
    fun saveDraft() {
        // Audiodatei als Path
        val audioFile = (recordingState as? AudioState.Recorded)?.audioFile

        // Medien (Bilder/Videos) für Draft in SavedMessage.MediaFile mappen
        val mediaToSave = mutableListOf<SavedMessage.MediaFile>()
        // Only finished images and videos are kept in the draft, stored with their absolute paths
        // and a type tag that `restoreMessageToStudioState` maps back.
        for (media in _attachments.value.attachedMedia) {
            // Any other kind, such as a `Picking` placeholder, maps to null and is left out of the
            // draft.
            val savedMedia = when (media) {
                is MediaFile.RecordedVideo -> {
                    SavedMessage.MediaFile(
                        file = media.file.absolutePath,
                        mimeType = media.mimeType,
                        type = SavedMessage.MediaType.RECORDED_VIDEO
                    )
                }
                is MediaFile.PickedVideo -> {
                    SavedMessage.MediaFile(
                        file = media.file.absolutePath,
                        mimeType = media.mimeType,
                        type = SavedMessage.MediaType.PICKED_VIDEO
                    )
                }
                is MediaFile.TakenImage -> {
                    SavedMessage.MediaFile(
                        file = media.file.absolutePath,
                        mimeType = media.mimeType,
                        type = SavedMessage.MediaType.TAKEN_IMAGE
                    )
                }
                is MediaFile.PickedImage -> {
                    SavedMessage.MediaFile(
                        file = media.file.absolutePath,
                        mimeType = media.mimeType,
                        type = SavedMessage.MediaType.PICKED_IMAGE
                    )
                }
                else -> null
            }
            savedMedia?.let {
                mediaToSave.add(it)
            }
        }

        // SavedMessage zusammenbauen
        val saved = SavedMessage(
            messageToStudio = _message.value,
            audioFile = audioFile?.absolutePath,
            mediaFiles = ArrayList(mediaToSave),
            userName = _name.value,
            userEmail = _email.value.email,
            userPhone = _phone.value,
            cityName = _place.value
        )

        // Persists the assembled draft, including the text, the audio path, the media list and the
        // contact fields.
        draftStore.saveMessage(saved)
    }

    /**
     * `r` is the elapsed recording time in milliseconds, turned into the time left out of 120,000
     * ms. Example: r = 45,000 shows 75,000, and r = 130,000 shows 0 and stops the recording. The
     * `launch` moves the state change onto the view model's main-thread scope.
     */
    private fun refreshRecordingTime(r: Long) {
        viewModelScope.launch {
            val currentState = recordingState
            if (currentState is AudioState.Recording) {
                if (r >= 120_000) {
                    _recordingState.value = currentState.copy(durationMillis = 0)
                    finishAudioRecording()
                } else {
                    _recordingState.value = currentState.copy(
                        durationMillis = 120_000 - r.toInt()
                    )
                }
            }
        }
    }

    // ---------- Audio Recording ----------
    fun startRecording() {
        // The recorder starts before the state changes, so if it throws, the state stays as it
        // was.
        audioRecorder.startRecording()

        _recordingState.value = AudioState.Recording()
    }

    fun cancelRecording() {
        // Acts only on `Recording` or `Recorded`. Playback is paused, the recorder is released,
        // and its output file is deleted before returning to idle.
        val currentState: AudioState = recordingState

        // A running or a finished recording is discarded here.
        if (currentState is AudioState.Recorded || currentState is AudioState.Recording) {
            videoRecorder.pause()
            audioRecorder.releaseRecorder()
            audioRecorder.deleteOutputFile()
            _recordingState.value = AudioState.IdleRecording
        }
    }

    /**
     * Has effect only while recording. The stopped file becomes the `Recorded` state and is loaded
     * into the player. The duration arrives later and is written only if the state is still
     * `Recorded` by then. Any exception in the stop or play step resets to idle.
     */
    fun finishAudioRecording() {
        val currentState: AudioState = recordingState

        if (currentState is AudioState.Recording) {
            try {
                // Aufnahme stoppen & Datei speichern
                val recordedAudioFile = audioRecorder.stopRecording()
                _recordingState.value = AudioState.Recorded(recordedAudioFile)
                videoRecorder.playFile(recordedAudioFile)

                // Dauer asynchron laden
                viewModelScope.launch {
                    val durationMs = audioRecorder.getAudioFileDuration()
                    val updatedState = recordingState
                    if (updatedState is AudioState.Recorded) {
                        _recordingState.value = updatedState.copy(
                            durationMillis = durationMs
                        )
                    }
                }

            } catch (e: Exception) {
                _recordingState.value = AudioState.IdleRecording
            }
        }
    }

    // ---------- Audio Playback ----------
    fun toggleRecording(start: Boolean) {
        // Play and pause apply only to a finished recording. Otherwise the call does nothing.
        val currentState = recordingState

        if (currentState is AudioState.Recorded) {
            if (start) {
                videoRecorder.play()
            } else {
                videoRecorder.pause()
            }
        }
    }

    /**
     * A player callback that writes the playback position in milliseconds into `replayedMillis`,
     * but only while a finished recording exists.
     */
    private fun updateElapsed(l: Long) {
        val currentState = recordingState
        if (currentState is AudioState.Recorded) {
            _recordingState.value = currentState.copy(replayedMillis = l.toInt())
        }
    }

    /**
     * Mirrors the player's playing flag into the `Recorded` state so the UI can switch between
     * play and pause.
     */
    private fun updatePlaying(isPlaying: Boolean) {
        val currentState = recordingState
        if (currentState is AudioState.Recorded) {
            _recordingState.value = currentState.copy(isPlaying = isPlaying)
        }
    }

    // ---------- Bestätigung ----------
    fun confirmMedia(doConfirm: Boolean) {
        // Stores the media confirmation, one of the two flags `canSendMessage` requires.
        _confirmed.value = doConfirm
    }

    // ---------- Senden ----------
    fun sendMessageToStudio() {
        // The name is stored only when it differs from the profile-derived default. A name equal
        // to the default keeps following the profile on the next start.
        if (_name.value != resolveDefaultName() && _name.value.isNotBlank()) {
            draftStore.name = _name.value
        }

        // Same rule for the phone: only a number differing from the profile's number is stored.
        if (_phone.value != userProfile.telephoneForInfo && _phone.value.isNotBlank()) {
            draftStore.phoneNumber = _phone.value
        }

        if (_place.value.isNotBlank()) {
            draftStore.place = _place.value
        }

        if (_email.value.email.isNotBlank()) {
            draftStore.email = _email.value.email
        }

        // Validierung
        updateEmailValidity()
        // An invalid address aborts before any upload starts, leaving the error flag set until the
        // user edits and the next send re-checks.
        if (!isValidEmail(_email.value.email)) {
            // Fehler? direkt abbrechen und warten bis der nutzer die Eingabe korrigiert
            _email.value = _email.value.copy(
                wasValidated = true
            )
            return
        }

        // Everything from here runs in one coroutine, so the later reads of `_attachments` see any
        // replacements made while waiting.
        viewModelScope.launch {
            // Set before waiting for copies, so `canSend` turns false at once and a second send
            // cannot start.
            _uploading.value = true

            // warte auf Vorbereitung
            _attachments.value.attachedMedia.forEach {
                // Waits for every pending image or video copy. A placeholder with a null job is
                // skipped.
                if (it is MediaFile.PickingVideo) {
                    it.copyJob?.join()
                } else if (it is MediaFile.PickingImage) {
                    it.copyJob?.join()
                }
            }

            // Re-reads the list after the joins and keeps only entries of type
            // `MediaFile.MediaFile`, pairing each file with its MIME type.
            val convertedAttachments = _attachments.value.attachedMedia
                .filterIsInstance<MediaFile.MediaFile>()
                .map { EncodedAttachment(it.file, it.mimeType) }

            // Every attachment must be at most 52,428,800 bytes (50 MiB), inclusive. One file
            // above that limit blocks the whole send.
            val anyInvalidAttach = convertedAttachments
                .map { it.file.length() }
                .any { it > 52_428_800L }

            // A single oversized file stops the send. `uploading` is reset so the user can remove
            // it and retry.
            if (anyInvalidAttach) {
                _uploading.value = false
                _uiEvents.value = UiEvent.InvalidAttachmentSize
                return@launch
            }

            val audio = recordingState as? AudioState.Recorded
            val audioFile = audio?.audioFile

            // The audio limit is 20,971,520 bytes. The reported size rounds to one decimal:
            // 22,000,000 bytes is about 20.98 MiB, times 10 is 209.8, rounded to 210, shown as
            // "21.0".
            if (audioFile != null && audioFile.length() > 1024 * 1024 * 20 /* > 20 MB */) {
                _uploading.value = false
                val wrongAudioSize: Float = (audioFile.length().toFloat() / 1024f / 1024f * 10f).roundToInt() / 10f
                _uiEvents.value = UiEvent.WrongAudioSize(wrongAudioSize.toString())
                return@launch
            }

            // --- Senden ---
            val success = messageSender.sendMessageToStudio(
                author = name,
                email = email.email,
                phone = phone,
                text = message,
                city = place,
                mp3File = audioFile,
                encodedFiles = convertedAttachments
            )

            // Recording stays enabled after a failed send and is switched off after success.
            _recordingEnabled.value = !success

            // On success the message directory is cleared. On failure the copied files stay on
            // disk so a retry can reuse them.
            if (success) {
                MessageFileStore.clearMessageDir(app)
                _uiEvents.value = UiEvent.MessageSent
            } else {
                // Bei Fehler Anhänge NICHT löschen
                _uiEvents.value = UiEvent.SendFailed
            }

            // Reached by both outcomes of the send. The early returns above reset the flag
            // themselves.
            _uploading.value = false
        }
    }

    // ================= Lifecycle =================

    init {
        // Runs after every property initializer above, so the restored values overwrite the
        // defaults. The restore works on the `draft` object already read here, even though the
        // store is given null right afterwards.
        val draft = draftStore.getSavedMessage()
        if (draft != null) {
            _recordingEnabled.value = true

            restoreMessageToStudioState(draft)

            draftStore.saveMessage(null)
        }
    }

    /**
     * Replaces the fields, then the attachments without previews, then the audio state, and
     * finally the attachments again once their previews are loaded. The email error shows only for
     * a non-blank address that fails the pattern.
     */
    private fun restoreMessageToStudioState(draft: SavedMessage) {
        viewModelScope.launch {
            try {
                _message.value = draft.messageToStudio ?: ""
                _name.value = draft.userName ?: ""
                val email = draft.userEmail ?: ""
                _email.value = EmailInput(
                    email = email,
                    wasValidated = email.isNotBlank() && !isValidEmail(email)
                )
                _phone.value = draft.userPhone ?: ""
                _place.value = draft.cityName ?: ""

                // Gespeicherte Medien zu MediaFile mappen
                val restoredMedia = draft.mediaFiles.map { media ->
                    when (media.type) {
                        SavedMessage.MediaType.RECORDED_VIDEO -> {
                            MediaFile.RecordedVideo(
                                file = File(media.file),
                                mimeType = media.mimeType,
                                preview = null
                            )
                        }
                        SavedMessage.MediaType.TAKEN_IMAGE -> {
                            MediaFile.TakenImage(
                                file = File(media.file),
                                mimeType = media.mimeType
                            )
                        }
                        SavedMessage.MediaType.PICKED_VIDEO -> {
                            MediaFile.PickedVideo(File(media.file), media.mimeType, null)
                        }
                        SavedMessage.MediaType.PICKED_IMAGE -> {
                            MediaFile.PickedImage(File(media.file), media.mimeType)
                        }
                    }
                }

                // Attachments aktualisieren
                _attachments.value = _attachments.value.copy(
                    attachedMedia = restoredMedia
                )

                // A missing or deleted audio file leaves the state idle rather than `Recorded`.
                val audio = draft.audioFile
                if (audio != null) {
                    val actualAudioFile = File(audio)
                    if (actualAudioFile.exists()) {
                        // Reads the duration straight from the file, since the recorder holds no
                        // state for an earlier session.
                        val durationOfPrevAudio = AudioRecorder.getFileDuration(app, actualAudioFile)
                        _recordingState.value = AudioState.Recorded(
                            audioFile = actualAudioFile,
                            durationMillis = durationOfPrevAudio
                        )
                    } else {
                        _recordingState.value = AudioState.IdleRecording
                    }
                } else {
                    _recordingState.value = AudioState.IdleRecording
                }

                // Fehlende Vorschaubilder der Videos nachladen
                val currentAttachments = _attachments.value
                // Previews load one after another for videos restored without one. Other entries
                // are kept as they are.
                val withPreviews = _attachments.value.attachedMedia.map { media ->
                    if (media is MediaFile.PickedVideo && media.preview == null) {
                        val preview = VideoPreviewRepo(app).loadVideoPreview(media.file)
                        MediaFile.PickedVideo(media.file, media.mimeType, preview)
                    } else if (media is MediaFile.RecordedVideo && media.preview == null) {
                        val preview = VideoPreviewRepo(app).loadVideoPreview(media.file)
                        MediaFile.RecordedVideo(media.file, media.mimeType, preview)
                    } else {
                        media
                    }
                }
                _attachments.value = currentAttachments.copy(
                    attachedMedia = withPreviews
                )
            } catch (e: Exception) {
                // Any failure is wrapped and reported, and whatever fields were restored before it
                // stay in place.
                CrashReporter.recordException(IllegalStateException(e))
            }
        }
    }

    /**
     * Frees both the recorder and the player when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        audioRecorder.releaseRecorder()
        videoRecorder.release()
    }
}
