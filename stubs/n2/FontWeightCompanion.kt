/* Adapter: Compose's FontWeight (served, ui-text) under the decompiled callers' letters: Companion.a() = Bold. */
@file:JvmName("FontWeightCompanion")
package n2

import androidx.compose.ui.text.font.FontWeight

fun FontWeight.Companion.a(): FontWeight = FontWeight.Bold
