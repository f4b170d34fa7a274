/*
 * Holds one ringtone asset as AlarmSoundRepo builds and sorts it.
 */
package alarm.sound

import android.net.Uri

data class RingtoneFile(
    val fileName: String,
    val displayName: String,
    val uri: Uri,
    val isDefault: Boolean
)
