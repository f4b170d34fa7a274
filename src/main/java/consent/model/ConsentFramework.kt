/*
 * Lists the three consent frameworks a caller can select.
 */
package consent.model

enum class ConsentFramework {
    DEFAULT,
    CCPA,
    TCF
}
