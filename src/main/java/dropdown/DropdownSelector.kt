/*
 * Shows a label above a dropdown whose open state is kept locally.
 */
package dropdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.traffic.map.TrafficDropdown

/** A labelled picker of one of [items]; it opens only while [enabled]. */
@Composable
fun <T> DropdownSelector(items: List<T>, selected: T?, label: String, enabled: Boolean, itemLabel: (T) -> String, onSelected: (T) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Text(label)
        // A request to open is granted only while enabled, and closing is always allowed; a
        // disabled picker therefore stays closed.
        TrafficDropdown(items, selected, itemLabel, expanded, { expanded = it && enabled }, onSelected, Modifier.fillMaxWidth())
    }
}
