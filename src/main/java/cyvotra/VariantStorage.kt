/*
 * Saves the chosen UI variant by its enum name in key-value storage, and reports UI support if
 * either UI class can be located.
 */
package cyvotra

import mi.UiVariant
import app.ui.firstlayer.UiClassNames
import qh.ClassLocator
import wi.KeyValueStorage
import wi.StorageKey
import zh.StringUtils

class VariantStorage(
    private val classLocator: ClassLocator,
    private val keyValueStorage: KeyValueStorage
) : VariantStore {

    override fun setVariant(variant: UiVariant) =
        keyValueStorage.putString(StorageKey.UI_VARIANT.key, variant.name)

    /**
     * The value can be read only once, because the key is deleted before valueOf runs. A second
     * call returns null, and an unknown name still throws after the key has been removed.
     */
    override fun getVariant(): UiVariant? =
        keyValueStorage.getString(StorageKey.UI_VARIANT.key, null)
            ?.let { StringUtils.nullIfBlank(it) }
            ?.also { keyValueStorage.deleteKey(StorageKey.UI_VARIANT.key) }
            ?.let { UiVariant.valueOf(it) }

    override fun isUiSupported(): Boolean =
        classLocator.exists(UiClassNames.primaryClassName()) || classLocator.exists(UiClassNames.secondaryClassName())
}
