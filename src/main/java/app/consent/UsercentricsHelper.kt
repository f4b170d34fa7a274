/*
 * Runs the app's consent flow through the Usercentrics SDK: it builds the styling and options,
 * starts the SDK, shows consent layers, and turns the user's choices into per-service statuses.
 * initialize must run first. showFirstLayerIfNeeded and showDetailedIfReady both wait for the
 * SDK's ready callback before they act. Each consent list, whether it comes from a layer response
 * or from an existing decision, goes through applyUserConsents, which sets the three status
 * properties and switches Crashlytics collection on or off. Every status stays UNDEFINED until the
 * first consent list is applied.
 */
package app.consent

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import com.innomos.android.ams.R
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import app.ui.firstlayer.ButtonType as ConsentAction
import app.ui.firstlayer.CyvoTraController as CyvoTra
import app.ui.firstlayer.FirstLayerStyleSettings
import app.ui.firstlayer.GeneralStyleSettings
import app.ui.firstlayer.LayerConfig
import app.ui.firstlayer.ButtonLayout as LayerContainer
import app.ui.firstlayer.ToggleStyleSettings as ColorScheme
import app.ui.firstlayer.ButtonSettings as ServiceRule
import app.ui.firstlayer.UiSettings
import app.ui.firstlayer.UsercentricsSdk.initialize as initializeUsercentrics
import app.ui.firstlayer.UsercentricsSdk.loadReadyStatus as onUsercentricsReady
import consent.model.LogLevel as ConsentMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Singleton based [UsercentricsHelper].
 */
object UsercentricsHelper {
	private val TAG: String = UsercentricsHelper::class.java.simpleName

	val primaryColor: Color = Color(0xFF54B983)
	val accentColor: Color = Color(0xFF303030)

	val backgroundColor: Color = Color(0xFFF5F5F5)
	val textPrimaryColor: Color = Color.White
	val textSecondaryColor: Color = Color.Black

	/**
	 * The active and inactive toggle backgrounds keep their alpha. Both disabled colors are
	 * composited over textPrimaryColor, so they come out opaque.
	 */
	val theme = GeneralStyleSettings(
		toggleStyleSettings = ColorScheme(
			activeBackground = primaryColor.copy(alpha = 0.54f).toArgb(),

			activeIcon = primaryColor.toArgb(),
			inactiveIcon = textPrimaryColor.toArgb(),

			inactiveBackground = textSecondaryColor.copy(alpha = 0.38f).toArgb(),
			disabledIcon = textPrimaryColor.copy(alpha = 0.38f).compositeOver(textPrimaryColor)
				.toArgb(),
			disabledBackground = textSecondaryColor.copy(alpha = 0.38f).compositeOver(textPrimaryColor)
				.toArgb(),
		),
		tabColor = primaryColor.toArgb()
	)

	// Button rows shared by the first and the second layer: deny/accept, then save
	private val serviceConsents: LayerContainer.Grid = run {
		val serviceConsentRules =
			ServiceRule(
				type = ConsentAction.DENY_ALL,
				backgroundColor = backgroundColor.toArgb(),
				textColor = accentColor.toArgb()
			)

		val serviceConsentRulesAccept =
			ServiceRule(
				type = ConsentAction.ACCEPT_ALL,
				backgroundColor = primaryColor.toArgb(),
				textColor = accentColor.toArgb()
			)

		val serviceConsentRulesSave =
			ServiceRule(
				type = ConsentAction.SAVE,
				backgroundColor = backgroundColor.toArgb(),
				textColor = accentColor.toArgb()
			)

		// The grid is built row by row: deny and accept share the first row, and save sits alone
		// in the second.
		LayerContainer.Grid(
			buttons = listOf(
				listOf(serviceConsentRules, serviceConsentRulesAccept),
				listOf(serviceConsentRulesSave)
			)
		)
	}

	/**
	 * The same serviceConsents grid is passed both as the first-layer button layout and as
	 * firstForRepeat, so both places show identical buttons.
	 */
	@Suppress("MemberVisibilityCanBePrivate")
	val layerSettings = UiSettings(
		firstLayerStyle = FirstLayerStyleSettings(
			buttonLayout = serviceConsents
		),
		layerConfig = LayerConfig(
			firstForRepeat = serviceConsents,
			skipFirstLayer = true
		)
	)

	/**
	 * This is backed by Compose state, so composables that read it recompose when consent changes.
	 * googlePlacesStatus and firebaseStatus are plain fields and trigger no recomposition.
	 */
	var googleMapsStatus by mutableStateOf(ConsentStatus.UNDEFINED)
		private set

	var googlePlacesStatus = ConsentStatus.UNDEFINED
		private set

	var firebaseStatus = ConsentStatus.UNDEFINED
		private set

	/**
	 * The per-service log lines are for debugging only. The statuses come from the lookups below,
	 * not from this loop.
	 */
	private fun applyUserConsents(services: List<UsercentricsServiceConsent>) {
		services.forEach { serviceConsent ->
			val serviceName = serviceConsent.templateId
			val serviceStatus = serviceConsent.status
			Log.d(
				TAG,
				"applyUserConsents: serviceName: ($serviceStatus)$serviceName"
			)
		}
		googleMapsStatus = findConsentStatus(services, "Google Maps")
		googlePlacesStatus = findConsentStatus(services, "Google Maps Places")
		firebaseStatus = findConsentStatus(services, "Firebase Crashlytics")

		// Collection is enabled only for APPROVED. A missing Crashlytics entry yields DECLINED and
		// therefore disables collection.
		if (firebaseStatus == ConsentStatus.APPROVED) {
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
		} else {
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
		}

		Log.d(TAG, "applyUserConsents: googleMapsStatus = $googleMapsStatus")
		Log.d(TAG, "applyUserConsents: googlePlacesStatus = $googlePlacesStatus")
	}

	/**
	 * Takes the first service whose templateId matches, ignoring case. A missing entry or a false
	 * status gives DECLINED, so this never returns UNDEFINED. For example, an entry "google maps"
	 * with status true, queried as "Google Maps", gives APPROVED.
	 */
	fun findConsentStatus(
		services: List<UsercentricsServiceConsent>,
		templateId: String
	): ConsentStatus {
		val status = services.find { it.templateId.equals(templateId, ignoreCase = true) }
		return if (status?.status == true) ConsentStatus.APPROVED else ConsentStatus.DECLINED
	}

	private fun showDetailed(context: Context) {
		CyvoTra(context, layerSettings).showSecondLayer { userResponse ->
			Log.d(TAG, "showDetailed: userResponse = $userResponse")
			// A null response or null consent list leaves the current statuses unchanged.
			userResponse?.consents?.let { applyUserConsents(it) }
		}
	}

	/**
	 * Returns true once the second layer has been requested, before the user answers; their
	 * choices are applied later through showDetailed's callback. On a readiness failure it records
	 * the error to Crashlytics and returns false.
	 */
	suspend fun showDetailedIfReady(context: Context): Boolean {
		return suspendCoroutine { continuation ->
			onUsercentricsReady(
				success = {
					Log.d(TAG, "showDetailedIfReady: success")
					showDetailed(context)
					continuation.resume(true)
				},
				failure = { ucError ->
					Log.w(TAG, "showDetailedIfReady: failure: $ucError")
					FirebaseCrashlytics.getInstance().recordException(
						IllegalStateException(
							"showDetailedIfReady: Error initializing usercentrics: ${ucError.message}",
							ucError.cause
						)
					)
					continuation.resume(false)
				}
			)
		}
	}

	private fun showIntro(context: Context) {
		CyvoTra(context, layerSettings).showFirstLayer { userResponse ->
			Log.d(TAG, "showIntro: userResponse = $userResponse")
			userResponse?.consents?.let { applyUserConsents(it) }
		}
	}

	/**
	 * The settings id is read from a string resource, and SDK logging is set to NONE.
	 */
	@JvmStatic
	fun createOptions(context: Context) = UsercentricsOptions(
		settingsId = context.getString(R.string.usercentrics_id),
		defaultLanguage = "de",
		loggerLevel = ConsentMode.NONE,
	)

	@JvmStatic
	fun initialize(context: Context) {
		// This must run before either show method, because both wait on the readiness it starts.
		initializeUsercentrics(
			context,
			createOptions(context)
		)
	}

	@JvmStatic
	fun showFirstLayerIfNeeded(context: Context) {
		onUsercentricsReady(
			success = { response ->
				Log.d(
					TAG,
					"showFirstLayerIfNeeded: isReady = true, should show = ${response.shouldCollectConsent}"
				)
				if (response.shouldCollectConsent) {
					showIntro(context)
				} else {
					applyUserConsents(response.consents)
				}
			},
			failure = { ucError ->
				Log.w(TAG, "showFirstLayerIfNeeded: failure: $ucError")
				FirebaseCrashlytics.getInstance().recordException(
					IllegalStateException(
						"showFirstLayerIfNeeded: Error initializing usercentrics: ${ucError.message}",
						ucError.cause
					)
				)
			}
		)
	}

	/**
	 * UNDEFINED appears only as the initial value; findConsentStatus yields only APPROVED or
	 * DECLINED.
	 */
	enum class ConsentStatus {
		APPROVED,
		DECLINED,
		UNDEFINED
	}
}
