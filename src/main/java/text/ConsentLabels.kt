/*
 * Builds the layers' label groups from the settings: general and service labels from t(), and CCPA
 * labels only when e() is non-null.
 */
package text

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

/** The labels of the layers: buttons and general texts, service details, CCPA. */
class ConsentLabels(val general: GeneralLabels, val service: ServiceLabels, val ccpa: CcpaLabels?) {
    companion object {
        fun from(settings: UsercentricsSettings): ConsentLabels {
            val l = settings.t()
            // The arguments are positional: GeneralLabels takes title, description, accept, deny,
            // save, more and back in that order, so reordering them would swap the button texts.
            return ConsentLabels(
                GeneralLabels(l.title, l.description, l.btnAcceptAll, l.btnDeny, l.btnSave, l.btnMore, l.btnBack),
                ServiceLabels(l.essentialLabel, l.descriptionTitle),
                settings.e()?.let { CcpaLabels(it.okLabel, it.manageSettingsLabel) },
            )
        }
    }
}

data class GeneralLabels(
    val title: String,
    val description: String,
    val acceptAll: String,
    val denyAll: String,
    val save: String,
    val more: String,
    val back: String,
)

data class ServiceLabels(val essential: String, val descriptionTitle: String)

data class CcpaLabels(val ok: String, val manageSettings: String)
