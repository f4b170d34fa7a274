/*
 * Lists the ringtone asset files on the IO dispatcher and turns each into a RingtoneFile with a
 * display name, an asset URI and a flag for the configured default. The list is then sorted with
 * the default ringtone first.
 */
package alarm.sound

import android.content.Context
import com.innomos.android.ams.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.UriCreator

class AlarmSoundRepo(val context: Context) {
    private val ringtoneDir = "ringtones"

    private val defaultRingtone = context.getString(R.string.alarm_clock_default_ringtone)

    suspend fun loadRingtones(): List<RingtoneFile> = withContext(Dispatchers.IO) {
        // assets.list can return null, which this turns into an empty list.
        val fileNames = context.resources.assets.list(ringtoneDir) ?: return@withContext emptyList()

        fileNames.map { fileName ->
            val displayName = toDisplayName(fileName)
            // The default flag compares the display name, not the file name, to the resource
            // string, ignoring case.
            RingtoneFile(fileName = fileName, displayName = displayName,
                uri = UriCreator.toUri("$ringtoneDir/$fileName"), isDefault = displayName.equals(defaultRingtone, ignoreCase = true))
        }.sortedWith { a, b -> compareRingtones(a, b) }
    }

    // Default ringtone first, the rest ordered by display name
    private fun compareRingtones(a: RingtoneFile, b: RingtoneFile): Int {
        return when {
            a.isDefault -> -1
            b.isDefault -> 1
            else -> a.displayName.compareTo(b.displayName)
        }
    }

    private fun toDisplayName(fileName: String): String {
        // Without a slash the whole name is kept; the extension cut stops at the first dot, so
        // Bell.Soft.ogg becomes Bell.
        val withoutFolder = fileName.substringAfter('/')
        val withoutExt = withoutFolder.substringBefore('.')
        return withoutExt
    }
}
