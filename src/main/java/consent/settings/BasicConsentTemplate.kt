/*
 * Value holder pairing a template id with a version string. Equality and hashing use both fields,
 * so two instances match only when both their ids and their versions are equal.
 */
package consent.settings

class BasicConsentTemplate(val templateId: String, val version: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicConsentTemplate) return false

        if (templateId != other.templateId) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = templateId.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "BasicConsentTemplate(templateId=$templateId, version=$version)"
    }
}
