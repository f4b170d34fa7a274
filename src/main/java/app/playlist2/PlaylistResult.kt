package app.playlist2

/** A playlist load: the items, or why there are none. */
sealed class PlaylistResult {
    /**
     * An empty list is still a Success, not an Error.
     */
    data class Success(val value: List<PlayListItem>) : PlaylistResult()
    data class Error(val cause: Throwable) : PlaylistResult()
}
