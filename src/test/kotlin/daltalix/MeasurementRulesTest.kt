package daltalix

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import wn.MeasurementTrackerTest.Companion.giveTcfConsent
import wn.MeasurementTrackerTest.Companion.resetLibrary
import java.net.URLDecoder
import java.util.Base64
import java.util.Date
import java.util.zip.GZIPInputStream

/** The rules the measurement jobs rest on: config, consent, the `ae` encoding, config fetch and cache. */
@RunWith(RobolectricTestRunner::class)
class MeasurementRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun fresh() {
        resetLibrary(app)
        StandInServer.start()
        // Clearing the log makes posted() count only this test's requests; the cache check relies
        // on seeing exactly one config request.
        StandInServer.clearPosted()
    }

    /** Leaves the library as a fresh process has it, for the tests after this one. */
    @After
    fun done() = resetLibrary(app)

    /**
     * Wraps the given object as the "configuration" member and parses it through fromStream. The
     * session type is passed through, and offline mode depends on it: SZM defaults to on, OEWA to
     * off.
     */
    private fun config(configuration: String, type: SessionType = SessionType.SZM) =
        SdkConfig.fromStream("""{"configuration":$configuration}""".byteInputStream(), true, type)

    @Test
    fun configDefaultsAndEventSwitches() {
        // Only an empty vendor list is given, so every other field takes its default: 50 events
        // per bulk, 86400 seconds (one day) of caching and LIN privacy. With no activeEvents, no
        // event is allowed at all.
        val plain = config("""{"tcf":{"vendors":[]}}""")
        assertEquals(50, plain.maxBulkEvents)
        assertEquals(86400, plain.cacheSeconds)
        assertTrue(plain.isOfflineMode)
        assertFalse(config("""{"tcf":{"vendors":[]}}""", SessionType.OEWA).isOfflineMode)
        assertEquals("LIN", plain.privacySetting)
        assertFalse(plain.isAllowed("view", "appeared"))

        // A "*" state list allows every state of that identifier. An identifier missing from
        // activeEvents is refused for any state.
        val views = config("""{"activeEvents":{"view":["appeared"],"session":["*"]},"tcf":{"vendors":[730]}}""")
        assertTrue(views.isAllowed("view", "appeared"))
        assertFalse(views.isAllowed("view", "disappeared"))
        assertTrue(views.isAllowed("session", "enterBackground"))
        assertFalse(views.isAllowed("internetConnection", "lost"))
        assertEquals(listOf(730), views.vendors)

        // A config without tcf, or with tcf but no vendors list, must throw JSONException. The
        // AssertionError thrown after an accepted config is not caught, because only JSONException
        // is caught.
        for (broken in listOf("""{"activeEvents":{}}""", """{"tcf":{}}""")) {
            try {
                config(broken); throw AssertionError("accepted $broken")
            } catch (expected: JSONException) {
            }
        }
    }

    @Test
    fun tcfConsentDecidesWhichEventsAreSent() {
        val session = InternalSession(app, SessionType.SZM, "ams-angebot", null, null, PrivacySetting.LIN)
        session.config = config("""{"tcf":{"automaticProcess":true,"vendors":[730]}}""")
        // A lambda, so each call reads the consent value the session holds at that moment rather
        // than the one at creation.
        val event = { session.getConsent().let { JSONObject().put("identifier", "view").put("consent", it) } }
        // filterByConsent returns the events it keeps, so a length of 1 means the single event
        // passes for vendor 730.
        fun sent(consent: JSONObject) = ConsentFilter.filterByConsent(JSONArray().put(consent), session.prefs, listOf(730)).length() == 1

        // With automatic processing on but no consent tool data in the preferences, the consent
        // stays at its default and the event is dropped.
        session.setAutoProcessTcfEnabled(true)
        assertEquals("0000000000", session.getConsent())          // no consent tool data: default
        assertFalse(sent(event()))

        giveTcfConsent(app, purposes = "1000000100")              // purposes 1 and 8
        // The new TCF preferences only take effect once processTcfConsent has run, so it is called
        // after each change.
        session.processTcfConsent(session.prefs)
        assertEquals("010081", session.getConsent())
        assertTrue(sent(event()))

        // Every other purpose is given, but the event is still dropped because purpose 8 is
        // missing.
        giveTcfConsent(app, purposes = "1111111000")              // purpose 8 missing
        session.processTcfConsent(session.prefs)
        assertFalse(sent(event()))

        // With GDPR marked as not applying, the event passes whatever purposes are stored, and it
        // carries a fixed consent value of its own.
        session.prefs.edit().putInt("IABTCF_gdprApplies", 0).commit()
        val outsideGdpr = event()
        assertTrue(sent(outsideGdpr))
        assertEquals("0303FF03FF", outsideGdpr.getString("consent"))
    }

    @Test
    fun eventBatchIsSentAsGzipBase64InFormFieldAe() {
        (SzmTracker.getInstance() as SzmTracker).startSession(app, "ams-angebot", null, null, false, PrivacySetting.LIN)
        // The category holds an umlaut, a slash and a plus, so the round trip below shows that
        // non-ASCII and form-sensitive characters survive.
        val events = JSONArray().put(JSONObject().put("identifier", "view").put("state", "appeared").put("category", "Über/uns+mehr"))
        EventDispatcher(app, events, SessionType.SZM, true).run()

        val body = StandInServer.posted("/measure/events/szm").single().text
        assertTrue(body.startsWith("ae="))
        val field = body.removePrefix("ae=")
        // The body is form-encoded, so the Base64 characters +, / and = can appear only
        // percent-escaped, and the encoding must not wrap lines.
        assertFalse(field.contains('+') || field.contains('/') || field.contains('=') || field.contains('\n'))
        // Reverses the encoding step by step: URL-decode, standard Base64-decode, gunzip, then
        // parse the UTF-8 text as JSON.
        val json = GZIPInputStream(Base64.getDecoder().decode(URLDecoder.decode(field, "UTF-8")).inputStream())
            .readBytes().toString(Charsets.UTF_8).let(::JSONObject)
        assertEquals("ams-angebot", json.getString("offerIdentifier"))
        assertEquals("Über/uns+mehr", json.getJSONArray("events").getJSONObject(0).getString("category"))
    }

    @Test
    fun configIsFetchedOnceThenCachedAndARefusalFallsBackToTheDefault() {
        (SzmTracker.getInstance() as SzmTracker).startSession(app, "ams-angebot", null, null, false, PrivacySetting.LIN)
        // The first fetch asks the server and gets version 1.1. The second is answered from the
        // cache, so the server sees one request.
        assertEquals("1.1", ConfigLoader.fetchConfig(app, SessionType.SZM).configVersion)
        assertEquals("1.1", ConfigLoader.fetchConfig(app, SessionType.SZM).configVersion)
        assertEquals(1, StandInServer.posted("/measure/config/szm").size)   // second answer came from the cache

        // The server refuses a request without offer: the default config, and no new try for a day.
        ConfigLoader.ConfigExpiry.resetExpiry(app, SessionType.SZM)
        // Expiry and cached file are both cleared, so the next fetch has to ask the server again.
        SdkConfig.deleteCachedConfig(app, SessionType.SZM)
        SzmTracker.getInstance().session = InternalSession(app, SessionType.SZM, "", null, null, PrivacySetting.LIN)
        // After the refusal the built-in default config, version 1.0, is returned.
        assertEquals("1.0", ConfigLoader.fetchConfig(app, SessionType.SZM).configVersion)
        // The expiry is pushed more than 23 hours ahead, so no new fetch is tried for about a day.
        assertTrue(ConfigLoader.ConfigExpiry.readExpiry(app, SessionType.SZM).after(Date(System.currentTimeMillis() + 23 * 3600_000L)))
    }
}
