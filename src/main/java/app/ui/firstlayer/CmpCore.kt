/*
 * Runs the consent core on one background daemon thread. initialize installs a CoreInstance and
 * queues the load of settings, services, translations and location; the outcome goes to the core's
 * state. Later calls wait on that state through whenLoaded and answer through PendingCallback.
 * From the loaded data the core picks the consent framework, decides whether the user must be
 * asked and merges stored choices with defaults. applyConsents stores a decision, adds a USP
 * string under CCPA and queues the upload on the same thread.
 */
package app.ui.firstlayer

import android.content.Context
import app.core.CoreInstance
import app.legal.TranslatedLegalBasisProvider
import app.location2.LocationHolderImpl
import app.translations.TranslationRepository
import builder.ToggleState
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.ui.PredefinedUIInteraction
import com.usercentrics.sdk.v2.consent.data.ConsentStatusData
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.geo.GeoRuleResolver
import consent.localization.TranslationLocalizer
import consent.model.ConsentFramework
import consent.settings.RegionScope
import consent.settings2.SettingsControllerImpl
import consent.sync.BasicSyncTask
import consent.sync.SyncConsentSaver
import errors.UsercentricsError
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import model.Service
import model.ServiceConsent
import repository.AggregatorRepository
import repository.RuleSetRepository
import repository.SettingsRepository
import storage.StoredConsent
import storage.StoredConsents
import ui.CcpaManager

/**
 * The consent core: loads the settings (with the rule set's choice when one is given), the
 * services, translations and the user's location off the main thread; tells whether consent must
 * be asked; stores the user's choices, keeps the CCPA record and sends the choices to the consent
 * server.
 */
internal object CmpCore {
    /**
     * A single thread, so the load and every later upload run one at a time, in the order they
     * were queued. Being a daemon, it does not keep the JVM from exiting.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "consent-core").apply { isDaemon = true } }

    fun initialize(options: UsercentricsOptions, context: Context) {
        val core = CoreInstance(context, options)
        // The core is installed before the load is queued, so current() finds it at once, even
        // while loading.
        CoreInstance.install(core)
        // runCatching turns any exception from load, including its !! checks, into a failed Result
        // that reaches the waiting callers.
        executor.execute { core.state().finish(runCatching { load(core) }) }
    }

    fun loadReadyStatus(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        // Without initialize, onFailure runs at once on the caller's thread, not through
        // PendingCallback.
        val core = CoreInstance.current() ?: return onFailure(UsercentricsError("Usercentrics was not initialized"))
        // Failures are wrapped in a UsercentricsError that carries the cause's message or, when
        // the message is null, its toString().
        core.state().whenLoaded { result ->
            result.fold(
                onSuccess = { PendingCallback(onSuccess).deliverResult(readyStatus(core, it)) },
                onFailure = { PendingCallback(onFailure).deliverResult(UsercentricsError(it.message ?: it.toString(), it)) },
            )
        }
    }

    /**
     * Unlike loadReadyStatus, this throws IllegalStateException when initialize has not run.
     */
    fun getCmpApi(): CmpApi = CmpApi(CoreInstance.current() ?: throw IllegalStateException("Usercentrics was not initialized"))

    private fun load(core: CoreInstance): UsercentricsCMPData {
        val options = core.options
        // A blank default language falls back to "de", and the same language is used for the
        // settings and for the legal-basis translations.
        val language = options.defaultLanguage.ifBlank { "de" }
        val locationHolder = LocationHolderImpl(core.locationRepository)
        // The location is fetched before the rule set is resolved and before it is read to choose
        // the variant.
        locationHolder.fetchLocation()
        // With a blank rule set id, the configured settingsId is used. Otherwise the session's geo
        // rule picks the id, blocking this background thread until it is resolved.
        val settingsId = if (options.ruleSetId.isBlank()) options.settingsId else runBlocking {
            GeoRuleResolver(RuleSetRepository(core.http, core.resolver, core.json, core.locationRepository), core.locationRepository)
                .findSessionGeoRule(options.ruleSetId).activeSettingsId
        }
        val settingsController = SettingsControllerImpl(
            SettingsRepository(core.http, core.resolver, core.json),
            AggregatorRepository(core.http, core.resolver, core.json),
        )
        settingsController.load(settingsId, options.version, language)
        // A null state after loading throws here, failing the whole load.
        val loaded = settingsController.state!!
        val legalBasis = TranslatedLegalBasisProvider(TranslationLocalizer(TranslationRepository(core.http, core.resolver), core.json))
            .apply { setLanguage(language) }
        val location = locationHolder.location
        core.logger.logDebug("Consent settings ${loaded.data.settingsId} ${loaded.data.version} loaded, ${loaded.services.size} services")
        // A null from getLocalization() also fails the load.
        return UsercentricsCMPData(loaded.data, loaded.services, legalBasis.getLocalization()!!, activeVariant(loaded.data, location), location)
    }

    /** CCPA where its settings are active and the user is in their region, TCF where the settings have it, else the default. */
    fun activeVariant(settings: UsercentricsSettings, location: UsercentricsLocation): ConsentFramework {
        val ccpa = settings.e()
        // This parses as (ccpa present and country "US" ignoring case and the region test) ||
        // region ALL. Example: with region US_CA_ONLY and b() "US-CA", the prefix is removed to
        // give "CA", so inRegion is true.
        val inRegion = ccpa != null && location.a().equals("US", true) && when (ccpa.region) {
            RegionScope.US_CA_ONLY -> location.b().removePrefix("US-").equals("CA", true)
            RegionScope.US, RegionScope.ALL -> true
        } || ccpa?.region == RegionScope.ALL
        // CCPA is chosen only when it is also active. Otherwise TCF applies whenever B() is
        // non-null, whatever the location.
        return when {
            ccpa?.isActive == true && inRegion -> ConsentFramework.CCPA
            settings.B() != null -> ConsentFramework.TCF
            else -> ConsentFramework.DEFAULT
        }
    }

    /**
     * A service counts as essential by its own flag, or when a category with its slug returns true
     * from d().
     */
    private fun isEssential(data: UsercentricsCMPData, service: UsercentricsService) =
        service.isEssential || data.categories.any { it.a() == service.categorySlug && it.d() }

    /** Consent must be asked when none is stored for these settings (id and version) or a service is new. */
    private fun readyStatus(core: CoreInstance, data: UsercentricsCMPData): UsercentricsReadyStatus {
        val stored = core.storage.loadConsents()
        // Consent is asked with nothing stored, with another settings id or version, or when a
        // loaded service's templateId is missing from the stored set. Stored services that are no
        // longer loaded do not count.
        val askAgain = stored == null || stored.settingsId != data.settings.settingsId ||
            stored.settingsVersion != data.settings.version ||
            data.services.any { service -> stored.services.none { it.templateId == service.templateId } }
        return UsercentricsReadyStatus(askAgain, currentConsents(core, data))
    }

    /** The stored choice of each service, else its default (essential services always on). */
    fun currentConsents(core: CoreInstance, data: UsercentricsCMPData): List<UsercentricsServiceConsent> {
        // Stored choices from another settings id are ignored; the version is not checked here.
        val stored = core.storage.loadConsents()?.takeIf { it.settingsId == data.settings.settingsId }
        return data.services.map { service ->
            val essential = isEssential(data, service)
            // Essential forces true. Otherwise the stored status is used, then the service's
            // default. Example: a non-essential service stored false with default true gives
            // false.
            val status = essential || (stored?.services?.firstOrNull { it.templateId == service.templateId }?.status ?: service.consent)
            UsercentricsServiceConsent(service.templateId, status, service.dataProcessor, service.version, essential)
        }
    }

    /** The services as the layers list them, with their current consent. */
    fun services(core: CoreInstance, data: UsercentricsCMPData): List<Service> {
        val consents = currentConsents(core, data)
        return data.services.map { service ->
            val consent = consents.first { it.templateId == service.templateId }
            Service(
                service.templateId, service.version, service.dataProcessor, service.description, service.categorySlug,
                consent.isEssential, service.isHidden == true,
                ServiceConsent(consent.status, ToggleState(consent.status, !consent.isEssential)),
                service.cookieMaxAgeSeconds, service.usesNonCookieAccess, service.deviceStorageDisclosureUrl, service.deviceStorage,
            )
        }
    }

    /** Applies what the user did: stores the consents, keeps the CCPA record (CCPA variant) and sends them to the consent server. */
    fun applyConsents(core: CoreInstance, action: PredefinedUIInteraction, decisions: Map<String, Boolean>): List<UsercentricsServiceConsent> {
        // Before a successful load there is no data, so nothing is stored or sent.
        val data = core.state().data ?: return emptyList()
        val consents = currentConsents(core, data).map { consent ->
            val status = consent.isEssential || when (action) {
                PredefinedUIInteraction.ACCEPT_ALL -> true
                PredefinedUIInteraction.DENY_ALL -> false
                else -> decisions[consent.templateId] ?: consent.status
            }
            consent.copy(status = status)
        }
        val now = System.currentTimeMillis()
        val settings = data.settings
        // Stored under the current settings id and version, which readyStatus compares later.
        core.storage.saveConsents(StoredConsents(settings.settingsId, settings.version, action.name, now,
            consents.map { StoredConsent(it.templateId, it.version, it.dataProcessor, it.isEssential, it.status) }))
        var ccpaString: String? = null
        // Only under CCPA does the record carry a USP string; otherwise ccpaString stays null.
        if (data.activeVariant == ConsentFramework.CCPA) {
            val ccpa = CcpaManager(core.storage, core.logger)
            ccpa.setCcpaStorage(consent = action == PredefinedUIInteraction.DENY_ALL)
            ccpaString = ccpa.getCcpaData().toUspString()
        }
        val record = SaveConsentsData(core.storage.getControllerId(), settings.settingsId, settings.version, settings.language,
            action.name, consents.map { ConsentStatusData(it.templateId, it.version, it.status) }, now, ccpaString)
        // Queued behind the load and any earlier uploads. Success does nothing and failure is only
        // logged.
        executor.execute {
            SyncConsentSaver(BasicSyncTask(core.http, core.resolver, core.json)).save(record, false, false, {},
                { core.logger.logError("Consents not sent", it) })
        }
        // Returns the new consents at once, before the upload has run.
        return consents
    }
}
