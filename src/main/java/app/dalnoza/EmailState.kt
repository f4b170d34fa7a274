/*
 * Holds an email address together with a flag recording whether it was validated.
 */
package app.dalnoza

data class EmailState(
    val email: String,
    val wasValidated: Boolean
)
