/*
 * Registers image and video gallery pickers with an activity up front, then lets callers launch
 * one by item limit and get the chosen URIs through callbacks. The constructor fills two maps
 * keyed by limit, so it must run while the activity still allows registering for results, before
 * it starts. Cancelled or empty picks never reach the callbacks.
 */
package app.dalnoza

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class GalleryPickerDelegate(
    private val activityHost: ComponentActivity,
    private val onImagesSelected: (List<Uri>) -> Unit,
    private val onVideosSelected: (List<Uri>) -> Unit,
) {
    private val tag = GalleryPickerDelegate::class.java.simpleName

    /**
     * Keyed by the maximum number of items; only keys 1 to 3 are filled.
     */
    private val imageLaunchers = HashMap<Int, ActivityResultLauncher<PickVisualMediaRequest>>()
    private val videoLaunchers = HashMap<Int, ActivityResultLauncher<PickVisualMediaRequest>>()

    init {
        populateLaunchers(imageLaunchers, onImagesSelected)
        populateLaunchers(videoLaunchers, onVideosSelected)
    }

    private fun populateLaunchers(map: HashMap<Int, ActivityResultLauncher<PickVisualMediaRequest>>, cb: (List<Uri>) -> Unit) {
        // Limit 1 uses the single-item contract, because the multiple-item contract needs a
        // maximum above one.
        map[1] = createSingleMediaPickerLauncher(cb)
        for (limit in 2..3) map[limit] = createMultiMediaPickerLauncher(limit, cb)
    }

    private fun createMultiMediaPickerLauncher(
        max: Int,
        onSuccess: (List<Uri>) -> Unit,
    ): ActivityResultLauncher<PickVisualMediaRequest> =
        activityHost.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(max)) { uris ->
            if (uris.isNotEmpty()) onSuccess(uris)
        }

    /**
     * A null URI from a cancelled pick is dropped, and a chosen one is wrapped in a one-item list.
     */
    private fun createSingleMediaPickerLauncher(onSuccess: (List<Uri>) -> Unit): ActivityResultLauncher<PickVisualMediaRequest> =
        activityHost.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { selected -> onSuccess(listOf(selected)) }
        }

    /**
     * Any limit outside 1 to 3 gives null, so the launch methods then do nothing.
     */
    fun getImageLauncher(limit: Int): ActivityResultLauncher<PickVisualMediaRequest>? = imageLaunchers[limit]
    fun getVideoLauncher(limit: Int): ActivityResultLauncher<PickVisualMediaRequest>? = videoLaunchers[limit]

    fun launchImagePicker(limit: Int) {
        getImageLauncher(limit)?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    fun launchVideoPicker(limit: Int) {
        getVideoLauncher(limit)?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }
}
