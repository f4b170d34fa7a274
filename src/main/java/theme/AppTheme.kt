package theme

import androidx.compose.material.lightColors
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's green, its dark text and its light grey background. */
val PrimaryColor = Color(0xFF54B983)
val PrimaryDarkColor = Color(0xFF3E8F64)
val DarkTextColor = Color(0xFF303030)
val LightBackgroundColor = Color(0xFFF5F5F5)

/**
 * The app theme: Material and Material 3 in the app's colours. The screens use both libraries, so
 * both themes are set. Callers name it DesignSystemLayer, AppTheme, MBThemeInner,
 * NoDefaultThemeApp2AndMaterial3Theme and AlarmTheme (import aliases).
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Material 2 wraps Material 3, so composables from either library read the app's green as
    // primary.
    androidx.compose.material.MaterialTheme(
        colors = lightColors(
            primary = PrimaryColor,
            primaryVariant = PrimaryDarkColor,
            secondary = PrimaryColor,
            onPrimary = Color.White,
            onSecondary = Color.White,
        ),
    ) {
        // Only this scheme sets background and surface explicitly; Material 2 takes them from the
        // lightColors defaults.
        androidx.compose.material3.MaterialTheme(
            colorScheme = lightColorScheme(
                primary = PrimaryColor,
                onPrimary = Color.White,
                secondary = PrimaryColor,
                onSecondary = Color.White,
                background = Color.White,
                surface = Color.White,
            ),
            content = content,
        )
    }
}
