/*
 * Draws a horizontal bottom tab bar from a caller-supplied tab list and reports taps through a
 * callback. BottomTabRow holds no selection state. It compares each tab with currentTab to set the
 * selected flag, and it forwards the tapped tab to onTabSelected. TabItem turns that flag into an
 * animated label colour, a crossfaded icon and tab-role selectable semantics. The highlight moves
 * only when the caller passes a new currentTab.
 */
package app.main

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import kotlinx.collections.immutable.ImmutableList

/**
 * Tabs appear in the order of allTabs, and an empty list renders an empty bar. A currentTab
 * missing from allTabs leaves every tab unselected.
 */
@Composable
internal fun BottomTabRow(
    allTabs: ImmutableList<BottomTab>,
    onTabSelected: (tab: BottomTab) -> Unit,
    currentTab: BottomTab,
) {
    Surface(modifier = Modifier.wrapContentHeight().fillMaxWidth(), color = Color(0xFFFFFDFD)) {
        // selectableGroup lets accessibility services treat the selectable children as one group.
        Row(
            modifier = Modifier.selectableGroup().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each item gets weight 1, so five tabs split the width into equal fifths whatever
            // their label length.
            allTabs.map { tab ->
                TabItem(
                    modifier = Modifier.weight(1f),
                    label = stringResource(tab.labelRes),
                    compact = true,
                    iconRes = tab.iconRes,
                    selectedIconRes = tab.selectedIconRes,
                    onClick = { onTabSelected(tab) },
                    selected = currentTab == tab,
                )
            }
        }
    }
}

@Composable
private fun TabItem(
    modifier: Modifier = Modifier,
    label: String,
    compact: Boolean = false,
    @DrawableRes iconRes: Int,
    @DrawableRes selectedIconRes: Int,
    onClick: () -> Unit,
    selected: Boolean,
) {
    // Animates between the active palette colour and grey whenever selected flips, so the label
    // fades instead of snapping.
    val contentColor by animateColorAsState(
        targetValue = if (selected) ColorPalette.active() else Color(0xFF999999),
    )

    Column(
        modifier = modifier
            .animateContentSize()
            .wrapContentHeight()
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = false, radius = Dp.Unspecified, color = Color.LightGray),
                role = Role.Tab,
                onClick = onClick,
            )
            .padding(vertical = 8.dp)
            .clearAndSetSemantics {
                // Clearing child semantics makes the whole column one accessibility node announced
                // by the label, which hides the inner image's own description.
                contentDescription = label
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Crossfade keys on the selected flag and blends the old and new drawables when the flag
        // changes.
        Crossfade(targetState = selected) { isSelected ->
            Image(
                painter = painterResource(if (isSelected) selectedIconRes else iconRes),
                contentDescription = label,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
        // A single line with an ellipsis keeps long labels from growing the bar's height.
        Text(
            label,
            color = contentColor,
            fontSize = 10.sp,
            // Compact tabs use slightly tighter letter spacing
            letterSpacing = if (compact) (-0.5).sp else TextUnit.Unspecified,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
