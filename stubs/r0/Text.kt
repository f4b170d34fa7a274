/*
 * Adapter: material's Text and Icon (served, compose-material 1.7.6) in the compiled form the
 * decompiled callers use (packed colour/size, composer, changed and default masks).
 */
@file:JvmName("MaterialTextIcon")
package r0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.compose.invokeComposable
import n1.toColor

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = f3_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)

fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
    fun given(bit: Int) = default and (1 shl bit) == 0
    invokeComposable(composer, 0) {
        // On this branch bit 2 is not read, so a passed modifier is used even where the default
        // was asked for.
        if (given(3)) androidx.compose.material.Icon(painter, contentDescription, modifier ?: Modifier, tint.toColor())
        else androidx.compose.material.Icon(painter, contentDescription, if (given(2)) modifier ?: Modifier else Modifier)
    }
}
