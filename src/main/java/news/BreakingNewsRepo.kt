/*
 * Keeps the current breaking news list in a state flow that callers observe through
 * getBreakingNews. refreshBreakingNews fetches the remote list, copies each item's shouldShow flag
 * from the stored list by id, hides items whose end time has passed, and saves the result only
 * when it differs from the stored list. loadBreakingNews publishes that result, and
 * updateLocalState republishes the stored list with every item shown again. A separate hash is
 * read and written through the same local store.
 */
package news

import android.content.Context
import android.util.Log
import com.innomos.android.ams.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BreakingNewsRepo(context: Context) {

    private val breakingNewsState = MutableStateFlow<NewsList?>(null)
    private val breakingNews: StateFlow<NewsList?> = breakingNewsState.asStateFlow()

    private val remoteSource = BreakingNewsRemoteSource(context)
    private val localStore = BreakingNewsLocalStore(context)

    /**
     * Marks every stored item as shown, saves that list and publishes it; when no list is stored,
     * nothing is saved or published.
     */
    fun updateLocalState() {
        localStore.getNewsList()?.let { localNews ->
            val newItems = localNews.items.map { it.copy(shouldShow = true) }
            localNews.copy(items = newItems)
                .also {
                    localStore.saveNewsList(it)
                    breakingNewsState.value = it
                }
        }
    }

    fun getBreakingNews(): StateFlow<NewsList?> { return breakingNews }

    fun getLatestBreakingNewsHash(): Int {
        val hash = localStore.getHash()
        Log.d(TAG, "getLatestBreakingNewsHash: hash = $hash")
        return hash
    }

    /**
     * Items whose endTime in epoch seconds lies before now are no longer shown; the list keeps
     * its length.
     */
    private fun filterExpired(news: NewsList): NewsList {
        // Dividing by 1000 puts now in epoch seconds, the same unit as endTime; an item with
        // endTime 1000 checked at 1500 gets shouldShow false.
        val now = System.currentTimeMillis() / 1000
        val newminiItems = news.items.map {
            if (it.endTime < now) it.copy(shouldShow = false)
            else it
        }
        return news.copy(items = newminiItems)
    }

    suspend fun loadBreakingNews() {
        breakingNewsState.value = refreshBreakingNews()
    }


    /**
     * The remote list decides which items exist and in what order; only shouldShow is taken from a
     * stored item with the same id, so a hidden item stays hidden, and remote items with no stored
     * match keep their own flag.
     */
    private fun mergeLocalAndRemote(remote: NewsList, local: NewsList?): NewsList = NewsList(
        newsUrl = remote.newsUrl,
        items = remote.items.map { remoteItem ->
            val localItem = local?.items?.find { localItem -> remoteItem.id == localItem.id }
            Log.d(TAG, "mergeLocalAndRemote: localItem = $localItem")
            localItem?.let { remoteItem.copy(shouldShow = it.shouldShow) } ?: remoteItem
        })

    suspend fun refreshBreakingNews(): NewsList? {
        val remoteBreakingNews = remoteSource.fetchBreakingNews()
        val localBreakingNews = localStore.getNewsList()
        // A failed fetch returns before anything is saved, so loadBreakingNews then publishes null
        // and clears the current list.
        if (remoteBreakingNews == null) return null

        val mergedRemoteBreakingNews = mergeLocalAndRemote(remoteBreakingNews, localBreakingNews)
        Log.d(TAG, "refreshBreakingNews: mergedRemoteBreakingNews = $mergedRemoteBreakingNews")

        val mergedAndFilteredByDate = filterExpired(mergedRemoteBreakingNews)
        Log.d(TAG, "refreshBreakingNews: mergedAndFilteredByDate = $mergedAndFilteredByDate")

        // Data class equality compares every item, so the store is written only when the merge or
        // the expiry check changed something.
        if (localBreakingNews != mergedAndFilteredByDate) {
            localStore.saveNewsList(mergedAndFilteredByDate)
        }
        return mergedAndFilteredByDate
    }

    fun saveLatestBreakingNewsHash(hashCode: Int) {
        Log.d(TAG, "saveLatestBreakingNewsHash: hashCode = $hashCode")
        localStore.saveHash(hashCode)
    }

    companion object {
        private val TAG = BreakingNewsRepo::class.java.name

        @JvmStatic
        fun isSupported(context: Context): Boolean {
            Log.d(TAG, "returning breaking news supported.")
            return context.resources.getBoolean(R.bool.supports_breaking_news)
        }
    }
}
