/* Stand-in for the consent SDK's exception (com.usercentrics.sdk.errors.UsercentricsException), under the package the tree imports. */
package errors

open class UsercentricsException(message: String, cause: Throwable? = null) : Exception(message, cause)
