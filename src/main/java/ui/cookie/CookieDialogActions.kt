package ui.cookie

import model.CookieCardItem
import model.StorageInformation

/** What the storage-information dialog shows and how it closes. */
internal class CookieDialogActions(private val storageInformation: StorageInformation, private val dismiss: () -> Unit) {
    fun title(): String = storageInformation.title
    fun items(): List<CookieCardItem> = storageInformation.items
    /**
     * Closing is left entirely to the caller's dismiss callback.
     */
    fun close() = dismiss()
}
