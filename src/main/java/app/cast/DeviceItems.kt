package app.cast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.CastConnected
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cast2.ChromeCastManager
import com.innomos.android.ams.R

/**
 * The header item of the route list: the overall cast connection state and the connected device.
 */
fun DeviceItemLambda(
    connectionState: ChromeCastManager.ConnectionState,
    selectedRoute: RouteItem?,
    enabled: Boolean,
    itemsGap: Int,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = itemsGap.dp).alpha(if (enabled) 1f else 0.5f)
    ) {
        Text(stringResource(R.string.cast_devices_header), style = MaterialTheme.typography.h6)
        Text(
            when (connectionState) {
                ChromeCastManager.ConnectionState.CONNECTED ->
                    stringResource(R.string.cast_connected_to, selectedRoute?.routeName ?: "")
                ChromeCastManager.ConnectionState.CONNECTING -> stringResource(R.string.cast_connecting)
                ChromeCastManager.ConnectionState.DISCONNECTED -> stringResource(R.string.cast_not_connected)
            },
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * One route row: the device name and its connection state; a tap selects the route.
 */
@Composable
fun DeviceItem(itemContent: RouteItem, onSelect: (RouteItem) -> Unit) {
    val connected = itemContent.connectionState == ChromeCastManager.ConnectionState.CONNECTED
    Row(
        Modifier.fillMaxWidth()
            .clickable(enabled = itemContent.enabled) { onSelect(itemContent) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            if (connected) Icons.Filled.CastConnected else Icons.Filled.Cast,
            contentDescription = null,
            tint = if (connected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        )
        Spacer(Modifier.width(16.dp))
        Column {
            Text(itemContent.routeName, style = MaterialTheme.typography.subtitle1)
            when (itemContent.connectionState) {
                ChromeCastManager.ConnectionState.CONNECTED -> Text(stringResource(R.string.cast_state_connected), style = MaterialTheme.typography.caption)
                ChromeCastManager.ConnectionState.CONNECTING -> Text(stringResource(R.string.cast_connecting), style = MaterialTheme.typography.caption)
                ChromeCastManager.ConnectionState.DISCONNECTED -> {}
            }
        }
    }
}
