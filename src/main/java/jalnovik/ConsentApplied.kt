/*
 * Immutable value holding a name, a template id, and consent and mediated flags.
 */
package jalnovik

data class ConsentApplied(
    val name: String,
    val templateId: String,
    val consent: Boolean,
    val mediated: Boolean
)
