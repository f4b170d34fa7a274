/* Adapter: Compose's TextOverflow (served, ui-text) under the decompiled callers' letters: Companion.b() = Ellipsis, as the compiled Text's Int. */
@file:JvmName("TextOverflowCompanion")
package t2

import androidx.compose.ui.text.style.TextOverflow

fun TextOverflow.Companion.b(): Int = 2
