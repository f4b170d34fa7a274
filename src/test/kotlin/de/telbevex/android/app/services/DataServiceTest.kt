package de.telbevex.android.app.services

import android.content.Intent
import android.os.Looper
import de.telbevex.android.app.model.Meldung
import events.EventUpdateEvent
import events.MeldungUpdateEvent
import `in`.AmsDatabase
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DataServiceTest {

    /**
     * A copy-on-write list, since events may be delivered on other threads while the test thread
     * reads the list.
     */
    private val received = CopyOnWriteArrayList<Any>()

    @Subscribe
    fun onReports(event: EventUpdateEvent) {
        received += event
    }

    @Subscribe
    fun onCameras(event: MeldungUpdateEvent) {
        received += event
    }

    @Before
    fun setUp() {
        StandInServer.start()
        // Dropping the singleton makes each test open a fresh database, which is why row ids start
        // at 1.
        AmsDatabase.instance = null
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * Polls for up to 15 seconds, idling the main looper so main-thread deliveries run. It then
     * asserts the exact count, so an extra event fails too.
     */
    private fun awaitUpdates(count: Int) {
        val giveUp = System.currentTimeMillis() + 15_000
        while (received.size < count && System.currentTimeMillis() < giveUp) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(count, received.size)
    }

    @Test
    fun updateAllStoresReportsAndCamerasAndPostsThem() {
        val service = Robolectric.buildService(DataService::class.java).create()
        // update_all fetches both reports and cameras, so two events are awaited.
        service.get().handleIntent(Intent().putExtra("com.innomos.android.ams.services.dataservice.launch_mode", "update_all"))
        awaitUpdates(2)

        val reports = received.filterIsInstance<EventUpdateEvent>().single().meldungs
        assertEquals(listOf("Baustelle", "stau", "unfall", "gefahr"), reports.map { it.type })
        // What is posted is what the database now holds, with the database's row ids.
        assertEquals(reports, AmsDatabase.getInstance().loadMeldungen())
        assertEquals(listOf(1L, 2L, 3L, 4L), reports.map { it.id })
        val cameras = received.filterIsInstance<MeldungUpdateEvent>().single().events
        assertEquals(listOf(501, 502), cameras.map { it.id })
        assertEquals(51.9001, cameras[0].coordinates.latitude, 1e-9)
        assertEquals("2026-12-13 07:55:00", cameras[0].lastSeen)
        service.destroy()
    }

    @Test
    fun aReplaceKeepsMatchingReportsFlagsChangesAndDropsTheRest() {
        val db = AmsDatabase.getInstance()
        // The reports share type, road, date and position and differ only in direction and text.
        fun report(direction: String, text: String) = Meldung().apply {
            type = "stau"; road = "A2"; this.direction = direction; this.text = text; dateFrom = "13.12.2026"; latitude = 51.9; longitude = 8.4
        }
        db.replaceMeldungen(listOf(report("Hannover", "3 km Stau"), report("Dortmund", "1 km Stau")))
        // The Hannover report matches a stored one but its text changed, so it is kept and flagged
        // new. The Dortmund report is not in the new list and is dropped.
        val stored = db.replaceMeldungen(listOf(report("Hannover", "5 km Stau")))
        assertEquals(listOf("Hannover"), stored.map { it.direction })
        assertEquals("5 km Stau", stored.single().text)
        assertTrue(stored.single().isNew)
        // Replacing with an identical report keeps it, but it is no longer flagged new.
        assertEquals(false, db.replaceMeldungen(listOf(report("Hannover", "5 km Stau"))).single().isNew)
    }
}
