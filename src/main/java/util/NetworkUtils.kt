package util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import java.io.InputStream

object NetworkUtils {

    /** Reads the whole stream as UTF-8 text and closes it. */
    @JvmStatic
    fun readStream(stream: InputStream): String = stream.use { it.readBytes().toString(Charsets.UTF_8) }

    /** The device's ANDROID_ID, sent with a traffic report ("" when the system has none). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** True when there is a connected network. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // activeNetworkInfo is deprecated, hence the suppression. A null network info gives false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
