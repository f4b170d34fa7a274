/*
 * Draws one row inside a BoxWithConstraints: a spacer, the channel text, a more-options icon and a
 * trailing spacer. The row is an inlined Row node that the code creates or reuses through the
 * composer. The text's maximum width is the box's maxWidth minus the width of the other three
 * children, so together they stay within the box. Every group and node it opens is closed in
 * reverse order before the trace ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.player

import a2.materializerOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.node.ComposeUiNode
import f2.painterResource
import i0.Arrangement
import i0.BoxWithConstraintsScope
import i0.RowScopeInstance
import i0.Spacer
import i0.padding
import i0.rowMeasurePolicy
import i0.size
import i0.sizeIn
import i0.width
import i0.widthIn
import i0.wrapContentHeight
import androidx.compose.ui.Alignment
import i1.Modifier
import androidx.compose.ui.text.font.FontWeight
import r0.Icon
import r0.Text
import androidx.compose.ui.text.style.TextOverflow
import u2.Dp
import u2.sp
import x0.Applier
import x0.Composer
import x0.SkippableUpdater
import x0.Updater
import x0.invalidApplier
import x0.isTraceInProgress
import x0.traceEventEnd
import x0.traceEventStart
import androidx.compose.ui.unit.times
import n2.a
import t2.b
import i1.i
import i0.b

/**
 * SelectedChannelLine's BoxWithConstraints content.
 *
 * Renders a row with:
 * - a leading spacer as wide as the icon slot
 * - the channel name, limited to the width left between both icon slots
 * - the more-options icon
 * - a trailing spacer
 */
class SelectedChannelBoxContent(
    private val text: String,
    private val textColor: Long,   // packed Color value
    private val flags: Int,        // change flags of the calling composable
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        // If the caller's bits for scope are 0, the composer decides: 4 when scope changed, 2 when
        // not.
        val dirty = if ((changed and 0xE) == 0) {
            changed or (if (composer.changed(scope)) 4 else 2)
        } else changed

        // Skips only when the masked bits are exactly 18 and skipping is allowed. A changed scope
        // puts 4 in place of 2, so the test fails and the row is rebuilt with the new maxWidth.
        if ((dirty and 0x5B) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1304259944, changed, -1,
                    "de.telbevex.android.app2.view.player.SelectedChannelLine.<anonymous>.<anonymous> " +
                        "(PlayerPanel.kt:732)",
                )
            }

            // Icon slot sizes and the width left for the text
            val iconSize = Dp(24f)
            val iconSpacing = Dp(4f)
            val totalIconSpace = iconSize + iconSpacing
            // Two slots of 24 + 4 = 28dp make 56dp: the leading spacer (28) on one side, and the
            // icon (24) plus the trailing spacer (4) on the other.
            val reservedWidth = 2 * totalIconSpace
            // For a 300dp box the text may use up to 244dp; the equal 28dp on each side keep the
            // text between them.
            val maxTextWidth = scope.maxWidth - reservedWidth

            // Row modifier and alignment
            val rowModifier = Modifier.padding(top = Dp(3f)).sizeIn(minWidth = Dp(100f))
            val vAlign = Alignment.Companion.i()
            val hAlign = Arrangement.b()

            // Group for the inlined Row; its measure policy is built from the arrangement and
            // alignment above.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = rowMeasurePolicy(hAlign, vAlign, composer, 54)

            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals,
            // so the node below gets the values in force at this point.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfig = composer.consume(LocalViewConfiguration)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            val materializerLambda = materializerOf(rowModifier)

            // The node is a ComposeUiNode and is only emitted under an Applier; otherwise
            // invalidApplier is called before any node work.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition the node is created; on later ones the node already in this
            // slot is used.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes a property only when inserting or when the value differs from the
            // stored one. Reusing is switched off around these writes and back on afterwards.
            composer.disableReusing()

            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            updater.set(density, nodeCompanion.SetDensity)
            updater.set(layoutDirection, nodeCompanion.SetLayoutDirection)
            updater.set(viewConfig, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()

            // Applies rowModifier, with its 3dp top padding and 100dp minimum width, to the node.
            materializerLambda.invoke(
                SkippableUpdater(composer),
                composer,
                0,
            )
            composer.startReplaceableGroup(2058660585)
            RowScopeInstance
            composer.startReplaceableGroup(-730715004)

            // Leading spacer
            Spacer(
                Modifier.width(totalIconSpace),
                composer,
                6,
            )

            // Channel name text
            Text(
                text,
                Modifier.widthIn(max = maxTextWidth).wrapContentHeight(),
                textColor,
                24.sp,
                null,
                FontWeight.Companion.a(),
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Companion.b(),
                false,
                1,
                0,
                null,
                null,
                composer,
                (flags and 0xE) or 0x30C00 or ((flags shl 3) and 0x380),
                3120,
                120784,
            )

            // More-options icon without content description
            val iconModifier = Modifier.size(iconSize)
            // The icon is 24dp, matching iconSize in the reserved width, and has no content
            // description.
            Icon(
                painterResource(
                    com.innomos.android.ams.R.drawable.ic_more_options, composer, 0,
                ),
                null,
                iconModifier,
                0L,
                composer,
                440,
                8,
            )

            // Trailing spacer
            Spacer(
                Modifier.width(iconSpacing),
                composer,
                6,
            )

            // The five ends mirror the starts in reverse: the two child groups, then the node,
            // then the group opened before the node, then the Row group. Dropping or reordering
            // one unbalances the composer.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Ends the trace only when one is running, matching the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
