package model

/** What a service stores on the device, as the storage-information dialog lists it. */
data class StorageInformation(val title: String, val items: List<CookieCardItem>)

/** One stored item: its name and its details, one per line. */
data class CookieCardItem(val title: String, val content: List<String>)
