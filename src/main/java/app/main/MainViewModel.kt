package app.main

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import app.consent.NetworkMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import news.BreakingNewsLocalStore
import news.BreakingNewsRepo
import news.NewsItem

/**
 * The main screen's state: the selected tab, whether the player panel is expanded, the user's
 * first name for the greeting, the online flag and the breaking news shown in the player.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    var selectedTab by mutableStateOf(BottomTab.Home)
        private set

    private val playerExpanded = mutableStateOf(false)
    /**
     * Reports the player panel's expanded flag, which setRefreshing and showPlayer set.
     */
    val isRefreshing: Boolean get() = playerExpanded.value

    /** The first name the Home tab greets. */
    var breakingNewsText by mutableStateOf("")
        private set

    /** Online: the web pages and the ad banner can load. */
    var isBannerVisible by mutableStateOf(true)
        private set

    private val breakingNews = MutableStateFlow<BreakingNewsUiState?>(null)
    val breakingNewsFlow: StateFlow<BreakingNewsUiState?> = breakingNews.asStateFlow()

    private val newsRepo = BreakingNewsRepo(application)
    private var shownNews: NewsItem? = null

    private val networkMonitor = NetworkMonitor(application) { online -> isBannerVisible = online }

    init {
        refresh()
    }

    fun selectTab(tab: BottomTab) {
        selectedTab = tab
    }

    /** Expands (or collapses) the player panel. */
    fun showPlayer(show: Boolean) = setRefreshing(show)

    fun setRefreshing(expanded: Boolean) {
        playerExpanded.value = expanded
    }

    /**
     * Re-reads what the screen shows: the first name and the breaking news from its endpoint, the
     * first unread one. News the user [closed or opened][seen] is stored as read and goes.
     */
    fun refresh(seen: BreakingNewsUiState? = null) {
        breakingNewsText = getApplication<Application>()
            .getSharedPreferences("AMS_PREF", android.content.Context.MODE_PRIVATE)
            .getString("first_name", "").orEmpty()
        // Read before the reload, so the item marked read is matched against the list the user was
        // shown.
        val list = newsRepo.getBreakingNews().value
        val read = shownNews
        // All three are needed: a dismissal, an item that was actually shown, and a cached list.
        // Otherwise nothing is marked read.
        if (seen != null && read != null && list != null) {
            BreakingNewsLocalStore(getApplication()).saveNewsList(list.copy(items = list.items.map { if (it.hash == read.hash) it.copy(shouldShow = false) else it }))
            // The hash is stored as well as the shouldShow flag, so the item stays read after the
            // list is reloaded.
            newsRepo.saveLatestBreakingNewsHash(read.hash)
        }
        // Cleared first, so the panel drops the old item while reloading and stays empty when news
        // is not supported.
        breakingNews.value = null
        if (!BreakingNewsRepo.isSupported(getApplication())) return
        viewModelScope.launch {
            // A failed load is swallowed; the cached list, if there is one, is still shown.
            runCatching { newsRepo.loadBreakingNews() }
            val list = newsRepo.getBreakingNews().value
            // The first item still flagged shouldShow. It is null when all items are read or the
            // list is empty, which hides the panel.
            shownNews = list?.items?.firstOrNull { it.shouldShow }
            breakingNews.value = shownNews?.let { BreakingNewsUiState(it.title, it.message, null, list?.newsUrl) }
        }
    }

    fun onStart() {
        // Set from the current state before registering, so the flag is right before any change is
        // reported.
        isBannerVisible = networkMonitor.isConnected()
        networkMonitor.register()
    }

    fun onStop() {
        // Pairs with register in onStart.
        networkMonitor.unregister()
    }
}
