package app.ads

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R

/**
 * A basic top bar representing a nav bar for a screen. On the left a close icon or back arrow icon
 * is displayed. Next to it the [titleRes] is displayed as title. Optional actions can be set on
 * the right side.
 *
 * @param titleRes The resource id of the string to display in the top bar
 * @param showClose If set to `true` an close icon is displayed instead of the back arrow icon
 * @param actions The actions which can be added on the right side of the top bar. Multiple actions
 * can be added next to each other.
 * @param onClose The action which is invoked when the close or back icon is clicked.
 */
@Composable
fun BasicTopBar(
    @StringRes titleRes: Int,
    showClose: Boolean,
    actions: @Composable RowScope.() -> Unit = emptyContent,
    onClose: () -> Unit,
) {
    // Both icons call the same onClose, so the caller decides what closing or going back means.
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = titleRes),
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
                // The icon and its description are picked by two separate checks of showClose, so
                // change both together when adding another navigation style.
                Icon(
                    imageVector = if (showClose) {
                        Icons.Default.Close
                    } else {
                        Icons.Default.ArrowBack
                    },
                    contentDescription = if (showClose) {
                        // The spoken label follows the same showClose flag as the icon, so
                        // accessibility services announce close or back to match what is drawn.
                        stringResource(id = R.string.close)
                    } else {
                        stringResource(id = R.string.back)
                    },
                )
            }
        },
        actions = actions,
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.primary,
        elevation = 5.dp,
    )
}
