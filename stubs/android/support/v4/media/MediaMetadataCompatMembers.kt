/*
 * Adapter: androidx.media's MediaMetadataCompat (served) under the callers' letters: z getString,
 * i getDescription; Builder e putString, c putLong, a build.
 */
@file:JvmName("MediaMetadataCompatMembers")
package android.support.v4.media

fun MediaMetadataCompat.z(key: String): String? = getString(key)
fun MediaMetadataCompat.i(): MediaDescriptionCompat = description
fun MediaMetadataCompat.Builder.e(key: String, value: String?): MediaMetadataCompat.Builder = putString(key, value)
fun MediaMetadataCompat.Builder.c(key: String, value: Long): MediaMetadataCompat.Builder = putLong(key, value)
fun MediaMetadataCompat.Builder.a(): MediaMetadataCompat = build()
