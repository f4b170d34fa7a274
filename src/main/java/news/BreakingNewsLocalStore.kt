/*
 * Keeps a news list and a separate integer hash in the app's private shared preferences under two
 * fixed keys. The list and the hash are written independently, so one can be present without the
 * other. The get/save aliases only delegate to the load and save methods.
 */
package news

import android.content.Context
import android.content.SharedPreferences
import jg.*

class BreakingNewsLocalStore(
    context: Context
) {

    private val tag = BreakingNewsLocalStore::class.java.name
    private val gson = jg.e_2()

    private val prefs: SharedPreferences
    private val hashKey: String
    private val newsKey: String

    init {
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        hashKey = "breaking_news_hash"
        newsKey = "breaking_news"
    }

    fun loadBreakingNews(): NewsList? {
        // Returns null when nothing is stored, or when converting the stored string throws.
        return prefs.getString(newsKey, null)?.let {
            try {
                gson.h(it, NewsList::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getStoredHash(): Int {
        // Returns -1 when no hash has been saved yet.
        return prefs.getInt(hashKey, -1)
    }

    fun saveBreakingNews(news: NewsList) {
        val json = gson.q(news)
        prefs
            .edit()
            .putString(newsKey, json)
            .apply()
    }

    fun getNewsList(): NewsList? = loadBreakingNews()
    fun saveNewsList(news: NewsList) = saveBreakingNews(news)
    fun getHash(): Int = getStoredHash()

    fun saveHash(hash: Int) {
        prefs
            .edit()
            .putInt(hashKey, hash)
            .apply()
    }
}
