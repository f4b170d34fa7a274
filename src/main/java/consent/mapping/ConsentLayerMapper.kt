/*
 * Maps the settings into the layer part of the consent configuration, which buildSettingsBundle
 * gathers: a first layer, a CCPA layer and the layer type. buildFirstLayer takes its legal links
 * from getVisibleLinks. Both builders force-unwrap settings.e(), so a null there makes
 * buildSettingsBundle throw even though its own layer lookup falls back on null.
 */
package consent.mapping

import app.ui.firstlayer.LinkType
import builder.CcpaMapper
import builder.ConsentSetup
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import consent.settings.Alignment
import consent.settings.LinkStyle
import model.ButtonType
import model.CcpaFlags
import model.CcpaLayer
import model.ConsentAction
import model.ControllerInfo
import model.FirstLayerConfig
import model.LayerCustomization
import model.LegalLink
import model.SettingsBundle

class ConsentLayerMapper(
    private val settings: UsercentricsSettings,
    private val customization: LayerCustomization,
    private val ccpaEnabled: Boolean
) {

    fun buildCcpaLayer(): CcpaLayer {
        val rights = settings.e()!!
        val buttons = ConsentSetup(
            okButton = ConsentAction(rights.c(), ButtonType.OK, customization.buttonTheme.okButton),
            manageSettingsButton = ConsentAction(rights.b(), ButtonType.MANAGE_SETTINGS, customization.buttonTheme.manageButton)
        )
        return CcpaLayer(
            config = CcpaMapper.map(
                CcpaFlags(
                    rightBrowserSetting = settings.m(),
                )
            ),
            controllerInfo = if (!rights.k()) ControllerInfo(
                copyTextBanner = rights.i()
            ) else null,
            isOpened = ccpaEnabled,
            first = buttons.acceptLists(),
            second = buttons.manageLists()
        )
    }

    fun buildFirstLayer(): FirstLayerConfig {
        val rights = settings.e()!!
        return FirstLayerConfig(
            title = rights.g(),
            baseText = rights.e().takeIf { it }?.let { rights.d() },
            mainText = rights.a() ?: "",
            policies = getVisibleLinks(),
            position = settings.n()?.c() ?: DEFAULT_POSITION,
            controllerId = settings.j()?.f(),
            domains = null,
            null,
            closingText = settings.n()?.a()?.let { it == LinkStyle.ICON }
        )
    }

    /**
     * Links whose isEmpty is true are dropped, so the result has zero, one or two entries, with
     * the privacy policy always before the imprint.
     */
    fun getVisibleLinks(): List<LegalLink> =
        listOf(
            LegalLink.create(
                label = settings.t().T(),
                url = settings.w(),
                type = LinkType.PRIVACY_POLICY_LINK
            ),
            LegalLink.create(
                label = settings.t().B(),
                url = settings.r(),
                type = LinkType.IMPRINT_LINK
            )
        ).filter { !it.isEmpty }

    fun buildSettingsBundle() = SettingsBundle(
        layer = settings.e()?.f() ?: SettingsBundle.defaultLayerType(),
        first = buildFirstLayer(),
        ccpa = buildCcpaLayer(),
        emptyList(),
    )

    companion object {
        val DEFAULT_POSITION = Alignment.LEFT
    }
}
