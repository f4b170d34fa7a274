/*
 * Keeps a playlist and a loading flag in Compose state and fills them from PlaylistRepo inside
 * viewModelScope, so a pending request is cancelled when the ViewModel is cleared. Callers start a
 * load, then read the state through the getters or the isLoading and items aliases; composables
 * reading them recompose when the values change.
 */
package app.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist2.PlayListItem as PlaylistItem
import app.playlist2.PlaylistRepo
import app.playlist2.PlaylistResult
import de.telbevex.android.app2.view.AMSApp
import kotlinx.coroutines.launch

class PlayListViewModel : ViewModel() {
    private val tag = PlayListViewModel::class.java.simpleName
    val app = AMSApp.getInstance()
    private val repository: PlaylistRepo = PlaylistRepo(app)

    private val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Starts empty, so items stays an empty list until the first successful load.
     */
    private val playlist: MutableState<List<PlaylistItem>> = mutableStateOf(emptyList())

    fun getPlaylist(): List<PlaylistItem> {
        return playlist.value
    }

    fun getLoading(): Boolean {
        return loading.value
    }

    /**
     * Loads the playlist stored under [playlistKey].
     * @param playlistKey The key of the playlist
     */
    fun loadPlaylist(playlistKey: String) {
        // The loading flag stays set while the repository is queried.
        viewModelScope.launch {
            setLoading(true)
            val result = repository.loadPlaylist(playlistKey)
            // Both branches clear the flag, but only Success replaces the list, so after an Error
            // the previously loaded items remain.
            when (result) {
                is PlaylistResult.Success -> {
                    setLoading(false)
                    setPlaylist(result.value)
                }
                is PlaylistResult.Error -> {
                    setLoading(false)
                }
            }
        }
    }

    // The names the playlist screen uses.
    fun load(playlistKey: String) = loadPlaylist(playlistKey)
    /**
     * These are getters, not stored copies: each read returns the current state value.
     */
    val isLoading: Boolean get() = getLoading()
    val items: List<PlaylistItem> get() = getPlaylist()

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setPlaylist(playlist: List<PlaylistItem>) {
        this.playlist.value = playlist
    }
}
