/*
 * An Exception subclass whose only state is the message passed in.
 */
package app.errors

class ConsentException(message: String) : Exception(message)
