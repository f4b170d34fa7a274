/*
 * Two-value choice between the first consent layer and none.
 */
package consent.model

enum class ConsentLayer {
    FIRST_LAYER,
    NONE
}
