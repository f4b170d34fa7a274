/*
 * Key under which CastMediaInfoProvider stores an item's media id in metadata.
 */
package app.cast2

val mediaIdKey = "KEY_MEDIA_ID"
