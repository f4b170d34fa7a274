package mi

import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/** The settings a settings store holds; empty until loaded. */
data class Component(val settings: UsercentricsSettings? = null) {
    /**
     * Null while no settings are loaded.
     */
    fun getCcpaSettings(): CCPASettings? = settings?.e()
    /**
     * False until settings are given.
     */
    fun isInitialized(): Boolean = settings != null
}
