/* Adapter: Compose's Modifier.fillMaxSize() under its obfuscated name i0.l, androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** Modifier.fillMaxSize() */
fun Modifier.l(): Modifier = fillMaxSize()
