package uimodel

/** A titled detail of a card: text or a link. */
data class DetailItem(val title: String, val value: DetailValue)

/**
 * Sealed, so a when over a value needs only the text and link cases.
 */
sealed class DetailValue
data class TextValue(val text: String) : DetailValue()
data class LinkValue(val url: String) : DetailValue()
