/*
 * Supplies the OS, app version and device model strings sent with studio messages, adding the
 * manufacturer unless the model already begins with it.
 */
package app.audio

import android.os.Build

object DeviceInfo {
    fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
    fun getAppVersion(): String = "4.2 (390)"
    fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }
}
