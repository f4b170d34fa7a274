package utils

import android.net.Uri

/** A blank or missing text gives null, anything else is parsed as a Uri. */
fun String?.toUriOrNull(): Uri? = if (isNullOrBlank()) null else Uri.parse(this)
