/* Stand-in for the consent SDK's start-up error (com.usercentrics.sdk.errors.UsercentricsError), under the package the tree imports. */
package errors

class UsercentricsError(override val message: String, override val cause: Throwable? = null) : Throwable(message, cause)
