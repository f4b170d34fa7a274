package news

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.main.BreakingNewsUiState
import app.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The breaking-news banner from its endpoint: unread news in turn, closed news stays read, expired news and blank messages left out. */
@RunWith(RobolectricTestRunner::class)
class BreakingNewsRepoTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before fun server() = StandInServer.start()

    private fun MainViewModel.banner(): BreakingNewsUiState? {
        // Forty rounds: each advances the main looper's clock 50 ms and runs what is due, then
        // sleeps 25 ms of real time, so work from other threads gets about a second to arrive.
        repeat(40) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        return breakingNewsFlow.value
    }

    @Test fun bannerShowsUnreadNewsInTurnAndKeepsWhatWasClosed() {
        val model = MainViewModel(app)
        val first = model.banner()!!
        assertEquals(BreakingNewsUiState("Eilmeldung", "Sperrung der Hauptstraße nach einem Wasserrohrbruch", null,
            "http://127.0.0.1:18080/player/news/eilmeldung.html"), first)
        model.refresh() // back on screen: the same news
        assertEquals(first, model.banner())
        model.refresh(first) // closed: the next unread, not the expired one
        val second = model.banner()!!
        assertEquals("Wetter", second.title)
        model.refresh(second)
        assertEquals(null, model.banner())
        // A new model also shows nothing: what was closed stays read beyond one view model.
        assertEquals(null, MainViewModel(app).banner())
    }

    @Test fun badJsonGivesNoList() {
        // One value the parser cannot read makes the whole response null, not a shorter list.
        assertEquals(null, BreakingNewsRemoteSource(app).parseResponse("""{"meldung":[{"cat":"1","datetime":"gestern","endtime":"1","text":"x"}]}"""))
    }
}
