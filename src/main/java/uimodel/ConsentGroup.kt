package uimodel

/** A legal-basis switch of a card (consent or legitimate interest): its id, label, state and whether it is shown. */
data class ConsentGroup(val id: String, val label: String? = null, val consent: Boolean, val disclosure: Boolean?)
