/*
 * Draws a generic dropdown list, one row per item with a divider between rows. The menu is 80% of
 * the screen width, and the selected item shows in green with a check icon. The caller owns the
 * expanded flag and the selection. Picking a row reports the item and then calls onClose, which a
 * dismiss also calls.
 */
package app.ads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.seaGreen

@Composable
private fun <ItemType> BaseSpinnerItem(
    isSelected: Boolean,
    item: ItemType,
    onItemSelected: (item: ItemType) -> Unit,
    itemText: (item: ItemType) -> String
) {
    // The same green colors both the text and the check icon, so the two always match.
    val textColor = if (isSelected) seaGreen else Color.Black

    DropdownMenuItem(
        onClick = { onItemSelected(item) },
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
    ) {
        Text(text = itemText(item), modifier = Modifier.weight(1f), color = textColor, fontSize = 17.sp)
        if (isSelected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = seaGreen
            )
        }
    }
}

@Composable
fun <ItemType> BasicSpinner(
    modifier: Modifier = Modifier,
    dataList: List<ItemType>,
    selectedItem: ItemType? = null,
    expanded: Boolean,
    itemText: (item: ItemType) -> String,
    onItemSelected: (item: ItemType) -> Unit,
    onClose: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    DropdownMenu(
        modifier = modifier
            .width((screenWidthDp * 0.8).dp),
        expanded = expanded,
        onDismissRequest = onClose,
        offset = DpOffset(0.dp, 20.dp)
    ) {
        dataList.forEach {
            BaseSpinnerItem(
                isSelected = it == selectedItem,
                item = it,
                // Selecting an item also closes the menu
                onItemSelected = { _ ->
                    onItemSelected(it)
                    onClose()
                },
                itemText = itemText
            )
            // The divider is skipped for any item equal to the last element; with distinct items,
            // only the final row has none.
            if (it != dataList.last())
                Divider(modifier = Modifier.fillMaxWidth())
        }
    }
}
