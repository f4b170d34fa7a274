package common

import customization.ColorCustomization
import customization.FontCustomization
import model.ConsentConfig
import model.ConsentLabelsConfig
import model.LayerBundle
import model.LayerCustomization
import model.SettingsBundle
import pi.ConsentManager
import ui.controller.ControllerConfig

/** What a banner dialog is handed: the controller's config, the consent actions, the view handlers. */
typealias UiHolder = cyvotra.PredefinedUIHolder

/**
 * These extensions only read the holder's and config's fields under the names the banner code
 * uses; they add no checks.
 */
fun UiHolder.controller(): ConsentManager = consentManager
fun UiHolder.config(): ControllerConfig = data
fun UiHolder.texts(): ConsentLabelsConfig = data.settings.labels

/**
 * settings is already the layers' model, so uiConfig hands back that same field.
 */
fun ControllerConfig.uiConfig(): ConsentConfig = settings
fun ControllerConfig.name(): String = controllerId

/** The first layer's model. */
fun ConsentConfig.layerConfig(): SettingsBundle = layers

/** The second layer's model (its tabs of services). */
fun ConsentConfig.banner(): LayerBundle = service

fun ConsentConfig.themeConfig(): LayerCustomization = customization
fun LayerCustomization.colors(): ColorCustomization = color
fun LayerCustomization.fonts(): FontCustomization = font
