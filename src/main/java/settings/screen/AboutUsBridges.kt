package settings.screen

import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import n1.toColor
import u2.t_2

/*
 * The about-us composables as the decompiled callers (AboutUsComposables, the nav host's about-us
 * page) call them: the composer passed, colours and text sizes as their Longs, a set bit in
 * `default` = that parameter's default.
 */

/** AboutUsScreen with the composer passed. */
@JvmName("AboutUsScreenWithComposer")
fun AboutUsScreen(
    openInstagram: () -> Unit, openFacebook: () -> Unit, openWhatsupChat: () -> Unit, onBack: () -> Unit,
    composer: Composer?, changed: Int,
) = invokeComposable(composer!!, 0) { AboutUsScreen(openInstagram, openFacebook, openWhatsupChat, onBack) }

/** NativeText under the name AboutUsComposables calls it. */
fun AmsParagraphContactInfoTextLayout(
    modifier: Modifier?, text: String?, color: Long, fontSize: Long, linkColor: Long, linkifyMasks: ImmutableList<Int>?,
    composer: Composer, changed: Int, default: Int,
) {
    // Bit i of default set means parameter i takes its default; e.g. default 0b000100 replaces
    // only the colour with the local content colour.
    fun given(bit: Int) = default and (1 shl bit) == 0
    // The changed bits are not passed on; the call starts with none.
    invokeComposable(composer, 0) {
        // A given modifier, text or list that is null still falls back to Modifier, an empty
        // string or an empty list.
        NativeText(
            modifier = if (given(0)) modifier ?: Modifier else Modifier,
            text = if (given(1)) text ?: "" else "",
            color = if (given(2)) color.toColor() else LocalContentColor.current,
            fontSize = if (given(3)) t_2.unpack(fontSize) else LocalTextStyle.current.fontSize,
            linkColor = if (given(4)) linkColor.toColor() else MaterialTheme.colors.primary,
            linkifyMasks = if (given(5)) linkifyMasks ?: persistentListOf() else persistentListOf(),
        )
    }
}
