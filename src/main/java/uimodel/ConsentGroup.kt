package uimodel

/** A legal-basis switch of a card (consent or legitimate interest): its id, label, whether it is required (locked on) and its value. */
data class ConsentGroup(val id: String, val label: String? = null, val consent: Boolean, val disclosure: Boolean?)
