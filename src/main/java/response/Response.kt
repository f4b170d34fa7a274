package response

/** An answer to an [app.callbacks.AsyncRequester] request: its HTTP status and its body. */
class Response<T>(val statusCode: Int, val body: T)
