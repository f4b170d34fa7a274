package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.ui.graphics.vector.ImageVector

/** The dot shown while a voice note is being recorded. */
val Icons.Filled.RecordingIndicator: ImageVector
    get() = Icons.Filled.FiberManualRecord
