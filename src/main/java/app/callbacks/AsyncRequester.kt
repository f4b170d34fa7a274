package app.callbacks

import xh.PlayerState
import response.Response

/**
 * Each request reports its outcome through one of the callbacks instead of a return value.
 * Failures arrive as a PlayerState.
 */
interface AsyncRequester {
    /**
     * Perform a request and call [onSuccess] with the response,
     * or [onError] if the request failed.
     *
     * @param urlString the URL to request
     * @param method the request method
     * @param body the request body
     * @param onSuccess callback for successful response
     * @param onError callback for errors
     */
    fun request(
        urlString: String,
        method: String,
        body: String?,
        onSuccess: (Response<String>) -> Unit,
        onError: (PlayerState) -> Unit
    )
}
