package errors

/** A request of the consent code's repositories that gave no usable answer. */
open class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The server answered with a status the repository does not accept. */
class NetworkException(message: String) : ApiException(message)
