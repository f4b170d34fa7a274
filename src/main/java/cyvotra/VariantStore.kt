package cyvotra

import mi.UiVariant

/**
 * Stores the selected [UiVariant] and tells whether the UI is supported.
 */
interface VariantStore {
    fun setVariant(variant: UiVariant)
    /**
     * Returns null when no variant is stored.
     */
    fun getVariant(): UiVariant?
    fun isUiSupported(): Boolean
}
