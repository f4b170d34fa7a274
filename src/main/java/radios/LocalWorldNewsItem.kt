/*
 * Emits the news row as a lazy list item. content builds a Row layout node by hand and places a
 * local and a world NewsItem side by side, with a spacer between them. A 20.dp spacer follows
 * below the row. state.localNewsFirst decides which button comes first. Each button gets half the
 * width through weight 0.5f, takes its active and playing flags from the matching news state, and
 * gets its own change callback. Every start group call must be matched by its end call in the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package radios

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R
import app.player.SelectionState as PlayerState
import app.player.ScreenState as RadioPlayerState
import app.compose.invokeComposable

/** Row with the local and world news buttons; the state decides which one comes first. */
class LocalWorldNewsItem(
    private val padding: Float,
    private val state: RadioPlayerState,
    private val onLocalChange: (Boolean) -> Unit,
    private val flags: Int,
    private val onWorldChange: (Boolean) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        content(itemScope, composer, changed)
    }

    fun content(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The skip test is the same as in the header items: changed masked with 0x51 equal to 16
        // on a skipping composer.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(692368694, changed, -1, "de.telbevex.android.app2.view.radios.RadioChannelListScreen.<anonymous>.<anonymous> (RadioScreen.kt:156)")
            }
            val modifier = Modifier
            // Only the row node gets the horizontal padding. The buttons and spacers inside it use
            // the plain Modifier.
            val rowModifier = modifier.padding(horizontal = padding.dp)
            composer.startReplaceableGroup(693286680)
            // The row uses Start arrangement and Top alignment. The resulting measure policy is
            // set on the node further down.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // and written to the node, so the row follows the surrounding values.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Constructor
            val skippableContent = materializerOf(rowModifier)
            // The node calls below need an Applier; invalidApplier is called if the composer does
            // not have one.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. On recomposition the existing node is
            // used instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Reusing stays disabled while the node properties are set and is enabled again right
            // after.
            composer.disableReusing()
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(density, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // The materializer applies rowModifier to the node once the measure policy and locals
            // are set.
            invokeComposable(composer, 0) { skippableContent(SkippableUpdater(composer)) }
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            composer.startReplaceableGroup(1231222098)
            // The flag is read once, so the branch choice and both buttons use the same value in
            // this composition.
            val localNewsFirst = state.localNewsFirst
            composer.startReplaceableGroup(-489812380)
            // The two branches differ only in order. Each button keeps the same inner group key in
            // both branches, while the outer group key differs per branch.
            if (localNewsFirst) {
                composer.startReplaceableGroup(-2029855880)
                composer.startReplaceableGroup(-1733573689)
                // The local button is active when localNews is not IDLE and shows playing only
                // when it is PLAYING.
                invokeComposable(composer, 0) { NewsItem(with(rowScope) { modifier.weight(0.5f) }, stringResource(R.string.channels_local_news), R.drawable.button_lokalnachrichten, state.localNews.state != PlayerState.IDLE, state.localNews.state == PlayerState.PLAYING, onLocalChange) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-312783386)
                // The gap between the buttons uses the same padding value as the row's sides.
                Spacer(modifier.width(padding.dp), composer, 6)
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1108006917)
                invokeComposable(composer, 0) { NewsItem(with(rowScope) { modifier.weight(0.5f) }, stringResource(R.string.channels_world_news), R.drawable.button_weltnachrichten, state.worldNews.state != PlayerState.IDLE, state.worldNews.state == PlayerState.PLAYING, onWorldChange) }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // World news first: these are the same three calls as the other branch, in reverse
                // order.
                composer.startReplaceableGroup(-2029855817)
                composer.startReplaceableGroup(1108006917)
                invokeComposable(composer, 0) { NewsItem(with(rowScope) { modifier.weight(0.5f) }, stringResource(R.string.channels_world_news), R.drawable.button_weltnachrichten, state.worldNews.state != PlayerState.IDLE, state.worldNews.state == PlayerState.PLAYING, onWorldChange) }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-312783386)
                Spacer(modifier.width(padding.dp), composer, 6)
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1733573689)
                invokeComposable(composer, 0) { NewsItem(with(rowScope) { modifier.weight(0.5f) }, stringResource(R.string.channels_local_news), R.drawable.button_lokalnachrichten, state.localNews.state != PlayerState.IDLE, state.localNews.state == PlayerState.PLAYING, onLocalChange) }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // These three ends close, innermost first, the localNewsFirst group, the row scope
            // group and the content group. endNode then closes the layout node before the two
            // outer groups are closed.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // This spacer sits outside the row node, so it adds 20.dp below the row within the
            // list item.
            Spacer(modifier.height(20.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
