/*
 * Exception type that builds its message from the field name, the rejected value and extra text.
 */
package app.consent.error

class TcModelError(fieldName: String, passedValue: Any, msg: String = "") :
    Throwable("invalid value $passedValue passed for $fieldName $msg") {
    val type: String = "TCModelError"
}
