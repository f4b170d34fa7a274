/*
 * Lists four consent outcomes, including the case of no interaction.
 */
package cyvotra

enum class ConsentAction {
    ACCEPT_ALL,
    DENY_ALL,
    GRANULAR,
    NO_INTERACTION
}
