/*
 * Tests the consent core directly. readyStatus starts loadReadyStatus and pumps the main looper
 * until one of its two callbacks fires. The tests cover asking again after the settings version
 * changes, readiness failing on an unknown settings id and the crash report it makes, and which
 * framework applies in a CCPA region. They also cover how the CCPA record is stored and reset, and
 * how a geo rule is chosen from a location.
 */
package app.ui.firstlayer

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.consent.UsercentricsHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.DefaultGeoRule
import com.usercentrics.sdk.v2.ruleset.data.GeoRule
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.geo.GeoRuleResolver
import consent.model.ConsentFramework
import consent.ruleset.RuleSetLocator
import consent.settings.RegionScope
import errors.UsercentricsError
import errors.UsercentricsException
import http.HttpClient
import json.JsonParser
import kotlinx.coroutines.runBlocking
import location.LocationRepository
import logging.LevelLogger
import network.NetworkResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import storage.Storage
import storage.StoredConsent
import storage.StoredConsents
import ui.CcpaManager

/** The rules the consent jobs rest on: when to ask again, which variant applies, CCPA record, geo rules, failures. */
@RunWith(RobolectricTestRunner::class)
class ConsentRulesTest {
    /**
     * A getter, so each use asks ApplicationProvider for the current application context rather
     * than keeping one.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val json = JsonParser()

    @Before
    fun start() {
        StandInServer.start()
        // AMSApp started the consent core with the application, before this test's stand-in server
        // was up; start it again as the app does.
        UsercentricsHelper.initialize(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }

    /**
     * Waits up to 30 seconds, idling the main looper and sleeping 10 ms per round. On error or
     * timeout it throws AssertionError with the error in its message, null on timeout.
     */
    private fun readyStatus(): UsercentricsReadyStatus {
        var status: UsercentricsReadyStatus? = null
        var error: UsercentricsError? = null
        UsercentricsSdk.loadReadyStatus({ status = it }, { error = it })
        val end = System.currentTimeMillis() + 30_000
        while (status == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return status ?: throw AssertionError("not ready: $error")
    }

    @Test
    fun consentIsAskedAgainWhenTheSettingsVersionChangedButStoredChoicesStay() {
        // Stores earlier choices with Google Maps set to true, under the settings version "3.0.0".
        Storage(context, json).saveConsents(StoredConsents("einstellungen-1", "3.0.0", "GRANULAR", 1L, listOf(
            StoredConsent("Google Maps", "2.4.0", "Google Maps", false, true))))
        // Starting the core again after saving makes it read the consents just stored.
        UsercentricsHelper.initialize(context)
        val status = readyStatus()
        assertTrue(status.shouldCollectConsent)
        val consents = status.consents.associate { it.templateId to it.status }
        // Google Maps keeps its stored true although shouldCollectConsent asks again.
        assertEquals(mapOf("Einwilligungsverwaltung" to true, "Google Maps" to true, "Google Maps Places" to false, "Firebase Crashlytics" to false), consents)
    }

    @Test
    fun unknownSettingsFailReadinessAndThePrivacyRowReportsIt() {
        // Clearing the records lets single() below prove exactly one report was made.
        FirebaseCrashlytics.getInstance().recorded.clear()
        UsercentricsSdk.initialize(context, UsercentricsOptions(settingsId = "unbekannt", defaultLanguage = "de"))
        var opened: Boolean? = null
        // The suspend call runs on its own thread under runBlocking, so this thread stays free to
        // idle the main looper while the call is pending.
        Thread { opened = runBlocking { UsercentricsHelper.showDetailedIfReady(context) } }.start()
        val end = System.currentTimeMillis() + 30_000
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // false rather than null shows that the call returned and declined to open.
        assertEquals(false, opened)
        assertTrue(FirebaseCrashlytics.getInstance().recorded.single().message!!.contains("unbekannt"))
    }

    @Test
    fun ccpaAppliesOnlyInItsRegionAndDenyIsKeptAsOptOut() {
        val ccpa = UsercentricsSettings(ccpa = CCPASettings(isActive = true, region = RegionScope.US_CA_ONLY))
        // With US_CA_ONLY, only region US-CA gets CCPA; US-NY and DE get DEFAULT, and with
        // isActive false the result is DEFAULT as well.
        assertEquals(ConsentFramework.CCPA, CmpCore.activeVariant(ccpa, UsercentricsLocation("US", "US-CA")))
        assertEquals(ConsentFramework.DEFAULT, CmpCore.activeVariant(ccpa, UsercentricsLocation("US", "US-NY")))
        assertEquals(ConsentFramework.DEFAULT, CmpCore.activeVariant(ccpa, UsercentricsLocation("DE", "NW")))
        assertEquals(ConsentFramework.DEFAULT, CmpCore.activeVariant(ccpa.copy(ccpa = ccpa.ccpa!!.copy(isActive = false)), UsercentricsLocation("US", "CA")))

        val storage = Storage(context, json)
        val manager = CcpaManager(storage, LevelLogger(consent.model.LogLevel.NONE))
        manager.setCcpaStorage(consent = true)
        assertEquals("1YY-", manager.getCcpaData().toUspString())
        // Storing a choice also stamps its time.
        assertTrue(storage.getCcpaTimestampInMillis() > 0)
        manager.reset()
        // A fresh manager over the same Storage reads the record, so the reset reached Storage and
        // not only the first manager's memory.
        assertEquals("1---", CcpaManager(storage, LevelLogger(consent.model.LogLevel.NONE)).getCcpaData().toUspString())
    }

    @Test
    fun geoRulePrefersRegionThenCountryThenDefaultAndNeedsALocation() {
        // The default rule gives "welt" with displayCMP true, a country rule gives "usa" for US,
        // and a region rule gives "kalifornien" for US-CA.
        val ruleSet = RuleSet(DefaultGeoRule(displayCMP = true, settingsId = "welt"), listOf(
            GeoRule(listOf("US"), "usa"), GeoRule(listOf("US-CA"), "kalifornien")))
        readyStatus() // the app's start has kept the server's location; begin without one
        context.getSharedPreferences("consent_storage", android.content.Context.MODE_PRIVATE).edit().clear().commit()
        val http = HttpClient()
        val storage = Storage(context, json)
        // The resolver points at a path on StandInServer other than the consent path used below,
        // and this repository shares its storage with that later one.
        val noServer = LocationRepository(http, NetworkResolver("${StandInServer.baseUrl}/nichts"), json, storage)
        fun resolve(location: UsercentricsLocation) = runBlocking {
            // The anonymous RuleSetLocator returns the fixed rule set with the given location, so
            // only the location changes between calls.
            GeoRuleResolver(object : RuleSetLocator { override fun fetchLocationRuleSet(controllerId: String) = ruleSet to location }, noServer).findSessionGeoRule("regeln")
        }
        // US-CA also matches the US country rule, yet the region rule wins.
        assertEquals("kalifornien", resolve(UsercentricsLocation("US", "US-CA")).activeSettingsId)
        assertEquals("usa", resolve(UsercentricsLocation("US", "US-NY")).activeSettingsId)
        resolve(UsercentricsLocation("DE", "NW")).let {
            assertEquals("welt", it.activeSettingsId)
            assertTrue(it.displayCMP)
        }
        try {
            // An empty location with nothing stored throws UsercentricsException.
            resolve(UsercentricsLocation())
            fail("no location")
        } catch (e: UsercentricsException) {
            assertEquals("Unable to find user current location.", e.message)
        }
        // The location the consent server reported earlier stands in for a missing one.
        LocationRepository(http, NetworkResolver("${StandInServer.baseUrl}/consent"), json, storage).let { it.saveLocation(it.loadLocation()!!.a()) }
        // With a location in storage, the same empty location no longer throws.
        assertFalse(resolve(UsercentricsLocation()).location.c())
    }
}
