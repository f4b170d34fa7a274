package network

/** Where the consent servers are (a string resource pointing at the consent server). */
class NetworkResolver(private val baseUrl: String) {
    /**
     * Returned as given; callers append paths such as /location.json.
     */
    fun baseUrl(): String = baseUrl
}
