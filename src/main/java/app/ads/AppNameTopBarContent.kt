package app.ads

import androidx.compose.runtime.Composable
import com.innomos.android.ams.R

/**
 * Basic app name top bar
 */
private val appNameTopBar: @Composable () -> Unit = {
    BasicTopBar(titleRes = R.string.app_name, showClose = true, onClose = NoOpAction)
}
