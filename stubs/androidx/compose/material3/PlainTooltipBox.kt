/*
 * Adapter: Material 3 1.1's plain tooltip API (PlainTooltipBox, PlainTooltipState, TooltipBoxScope;
 * in decompiled code PlainTooltipState = g_2 with show = b, TooltipBoxScope = q_2 with
 * tooltipAnchor = a), which the screens call, handing on to Material 3 1.3's TooltipBox,
 * PlainTooltip and TooltipState.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The state of a plain tooltip: [show] shows it for a short time. */
@OptIn(ExperimentalMaterial3Api::class)
class PlainTooltipState {
    internal val state: TooltipState = TooltipState()

    suspend fun show() = state.show()

    fun dismiss() = state.dismiss()
}

typealias g_2 = PlainTooltipState

/** show */
suspend fun PlainTooltipState.b() = show()

/** The scope of the anchor content. */
interface TooltipBoxScope {
    fun Modifier.tooltipAnchor(): Modifier
}

typealias q_2 = TooltipBoxScope

/** tooltipAnchor */
fun TooltipBoxScope.a(modifier: Modifier): Modifier = with(this) { modifier.tooltipAnchor() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlainTooltipBox(
    tooltip: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    tooltipState: PlainTooltipState,
    shape: Shape = TooltipDefaults.plainTooltipContainerShape,
    containerColor: Color = TooltipDefaults.plainTooltipContainerColor,
    contentColor: Color = TooltipDefaults.plainTooltipContentColor,
    content: @Composable TooltipBoxScope.() -> Unit,
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip(shape = shape, containerColor = containerColor, contentColor = contentColor, content = tooltip) },
        state = tooltipState.state,
        modifier = modifier,
    ) {
        AnchorScope.content()
    }
}

/** TooltipBox anchors its whole content, so the anchor modifier adds nothing. */
private object AnchorScope : TooltipBoxScope {
    override fun Modifier.tooltipAnchor(): Modifier = this
}
