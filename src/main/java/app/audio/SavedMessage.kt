/*
 * Holds a draft message as plain data for MessageToStudioPrefs: text, audio file, media entries
 * tagged with MIME type and recorded, taken or picked origin, and contact fields.
 */
package app.audio

data class SavedMessage(
    val messageToStudio: String?,
    val audioFile: String?,
    val mediaFiles: ArrayList<MediaFile>,
    val userName: String?,
    val userEmail: String?,
    val userPhone: String?,
    val cityName: String?) {

    /**
     * Type of media file.
     */
    enum class MediaType {
        RECORDED_VIDEO,
        TAKEN_IMAGE,
        PICKED_VIDEO,
        PICKED_IMAGE
    }

    /**
     * Single media file entry.
     */
    data class MediaFile(
        val file: String,
        val mimeType: String,
        val type: MediaType
    )
}
