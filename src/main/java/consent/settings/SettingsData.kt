/*
 * Pairs a Usercentrics settings object with a list of services. Equality and hashing use both, so
 * instances with equal content compare equal and can be used as map keys.
 */
package consent.settings

import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class SettingsData(val data: UsercentricsSettings, val services: List<UsercentricsService>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsData) return false

        if (data != other.data) return false
        // List equality depends on order, so the same services in a different order make two
        // instances unequal.
        if (services != other.services) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + services.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewSettingsData(data=${data}, services=${services})"
    }
}
