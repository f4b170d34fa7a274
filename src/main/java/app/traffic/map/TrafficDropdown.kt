/*
 * A generic dropdown. An outlined button shows the selected item's label, or the what_to_report
 * string when nothing is selected, and opens a menu listing every item through itemLabel. The
 * caller holds the open state and the selection, and they change only through the callbacks.
 */
package app.traffic.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.innomos.android.ams.R

/**
 * The report form's type picker: shows the chosen type (or the question what to report) and opens
 * a menu of all [items]; the caller owns [expanded] and the selection.
 */
@Composable
fun <T> TrafficDropdown(
    items: List<T>,
    selectedItem: T?,
    itemLabel: (T) -> String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        OutlinedButton(onClick = { onExpandedChange(true) }, modifier = Modifier.fillMaxWidth()) {
            // weight(1f) lets the label take the free width, which keeps the arrow at the end.
            Text(selectedItem?.let(itemLabel) ?: stringResource(R.string.what_to_report), Modifier.weight(1f))
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        // A dismissal, such as a tap outside the menu, asks the caller to set expanded to false.
        DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
            // Choosing an item reports it first and then closes the menu.
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    onSelected(item)
                    onExpandedChange(false)
                }) {
                    Text(itemLabel(item))
                }
            }
        }
    }
}
