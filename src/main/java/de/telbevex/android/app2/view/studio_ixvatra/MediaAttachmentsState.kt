/*
 * Tracks the attached media against a cap. The remaining slots are the cap minus the list size, so
 * Empty has 3 − 0 = 3 free slots.
 */
package de.telbevex.android.app2.view.studio_ixvatra

data class MediaAttachmentsState(
    val attachedMedia: List<MediaPickerResult>,
    val maxAttachmentSize: Int
) {
    val canAttachMore: Boolean
        get() = getRemainingSlots() > 0

    fun getRemainingSlots(): Int {
        return maxAttachmentSize - attachedMedia.size
    }
    
    companion object {
        val Empty = MediaAttachmentsState(emptyList(), 3)
    }
}
