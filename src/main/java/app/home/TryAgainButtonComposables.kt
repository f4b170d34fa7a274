/*
 * Supplies the label of a retry button as a RowScope lambda, which matches the content slot of a
 * Material Button. The text uses the theme's button typography.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.innomos.android.ams.R
import n2.z_2

object TryAgainButtonComposables {
    val tryAgainButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.try_again), fontWeight = z_2.q.a(), style = MaterialTheme.typography.button)
    }
}
