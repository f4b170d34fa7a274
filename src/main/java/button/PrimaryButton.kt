package button

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The form's main button: its [text], or a spinner while [loading]; taps only while [enabled]. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean, loading: Boolean, onClick: () -> Unit) {
    // The button is also disabled while loading, so onClick cannot fire again during a running
    // action.
    Button(onClick = onClick, modifier = modifier, enabled = enabled && !loading) {
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(text)
    }
}
