/* Adapter: Compose's Color (served, ui-graphics) under the decompiled callers' letters: Companion.a() = Black. */
@file:JvmName("ColorCompanion")
package n1

import androidx.compose.ui.graphics.Color

fun Color.Companion.a(): Color = Color.Black
