package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.ui.graphics.vector.ImageVector

/** The "mobile site" button's icon: a phone. */
val Icons.Filled.MobileIcon: ImageVector
    get() = Icons.Filled.PhoneAndroid
