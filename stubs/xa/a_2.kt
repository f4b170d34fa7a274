/*
 * Stand-in for the Cast framework's CastContext (obfuscated `xa.a_2`; play-services-cast-framework
 * is not served and needs Play services and a network cast device). One per application, as the
 * real shared instance. Like the real one it reads the app's OptionsProvider named by the manifest
 * meta-data and keeps its CastOptions. Members as the app calls them: e(context)
 * getSharedInstance, c() getSessionManager.
 */
package xa

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionManager

class a_2 private constructor(private val context: Context) {
    val castOptions: CastOptions = readOptions(context)
    private val sessionManager = SessionManager()

    /** getSessionManager */
    fun c(): SessionManager = sessionManager

    companion object {
        private var instance: a_2? = null

        /** getSharedInstance: one per application. */
        @JvmStatic
        fun e(context: Context): a_2 {
            val app = context.applicationContext
            instance?.let { if (it.context === app) return it }
            return a_2(app).also { instance = it }
        }

        private fun readOptions(context: Context): CastOptions {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val name = info.metaData?.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
                ?: throw IllegalStateException("The cast options provider is not named in the manifest")
            val provider = Class.forName(name).getDeclaredConstructor().newInstance() as OptionsProvider
            return provider.getCastOptions(context)
        }
    }
}
