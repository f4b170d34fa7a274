package news

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Breaking news from its endpoint: categories, blank messages left out, the read state kept across loads. */
@RunWith(RobolectricTestRunner::class)
class BreakingNewsRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun server() = StandInServer.start()

    @Test fun loadsTheNewsAndKeepsWhatWasRead() = runBlocking {
        val repo = BreakingNewsRepo(context)
        repo.loadBreakingNews()
        val news = repo.getBreakingNews().value!!
        assertEquals(listOf("Eilmeldung", "Wetter"), news.items.map { it.title })
        assertEquals("http://127.0.0.1:18080/player/news/eilmeldung.html", news.newsUrl)

        // The banner was closed: the item is stored as read, and a new load keeps that.
        BreakingNewsLocalStore(context).saveNewsList(news.copy(items = news.items.map { it.copy(shouldShow = false) }))
        repo.loadBreakingNews()
        assertFalse(repo.getBreakingNews().value!!.items.any { it.shouldShow })
        repo.saveLatestBreakingNewsHash(news.items.first().hash)
        assertEquals(news.items.first().hash, repo.getLatestBreakingNewsHash())
    }

    @Test fun badJsonGivesNoList() {
        assertEquals(null, BreakingNewsRemoteSource(context).parseResponse("""{"meldung":[{"cat":"1","datetime":"gestern","endtime":"1","text":"x"}]}"""))
    }
}
