package de.telbevex.android.app.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.innomos.android.ams.R
import de.telbevex.android.app.model.Meldung
import de.telbevex.android.app.model.ParkingInfoHolder
import de.telbevex.android.app.model.parser.AMSJsonDeserializer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import util.NetworkUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpDataWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun fetchesFeedsAndParsesTheirQuirks() {
        StandInServer.start()
        val worker = HttpDataWorker(app, R.raw.park_house_info)
        assertNull(worker.fetchText(StandInServer.baseUrl + "/traffic/gibt-es-nicht.json"))

        val reports = AMSJsonDeserializer().deserializeVerkehr(worker.fetchText(app.getString(R.string.traffic_reports_url))!!).list
        // The types are kept as the feed spells them, so the case differs between the first entry
        // and the rest.
        assertEquals(listOf("Baustelle", "stau", "unfall", "gefahr"), reports.map { it.type })
        // The text "null" becomes "", coordinates come from breit_g/lang_g.
        assertEquals("", reports[3].laenge)
        assertEquals(51.9062, reports[0].latitude, 1e-9)

        val cameras = AMSJsonDeserializer().deserializeBlitz(worker.fetchText(app.getString(R.string.traffic_cameras_url))!!).list
        // A quoted number is read as a number; the position is the "koordinaten" object.
        assertEquals(listOf(50, 70), cameras.map { it.speed })
        assertEquals(8.3790, cameras[0].coordinates.longitude, 1e-9)
    }

    @Test
    fun liveParkingCountsJoinTheKnownCarParks() {
        val worker = HttpDataWorker(app, R.raw.park_house_info)
        // The guetersloh flavour offers no car parks (is_parking_available false): no list is loaded ...
        assertNull(worker.parkingInfos)
        // ... with all of them, the live counts are joined to their car park by id; unknown ids are skipped.
        worker.parkingInfos = ParkingInfoHolder().apply {
            fromJson(JSONObject(NetworkUtils.readStream(app.resources.openRawResource(R.raw.park_house_info))))
        }.infoList
        val result = ArrayList<Meldung>()
        // Car parks 1 and 2 are in the loaded list and 9 is not, so only two results come back.
        // The quoted "5" is read as the number 5.
        worker.parseParkingReports("""{"1":{"frei":120,"kap":400},"2":{"frei":"5","kap":80},"9":{"frei":10,"kap":10}}""", result)
        assertEquals(listOf("Parkhaus Altstadt" to "Parkplatz mit Dach", "Parkplatz Kesselbrink" to "Parken ohne Dach"), result.map { it.name to it.type })
        assertEquals(listOf(120 to 400, 5 to 80), result.map { it.frei to it.kap })
        // These are the statuses for these counts: 120 free of 400 is free, and 5 free of 80 is
        // full.
        assertEquals(listOf(Meldung.STATUS_FREI, Meldung.STATUS_VOLL), result.map { it.parkingStatus })
    }
}
