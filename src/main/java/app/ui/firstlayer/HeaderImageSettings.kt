/*
 * Closed set of header image choices: a logo with optional alignment and height, no logo, or an
 * extended logo whose image can be reassigned.
 */
package app.ui.firstlayer

sealed class HeaderImageSettings {

    data class LogoSettings(
        val image: LogoImage,
        val alignment: LogoAlignment? = null,
        val heightInDp: Float? = null,
    ) : HeaderImageSettings()

    object NoLogoSettings : HeaderImageSettings()

    /**
     * Extended logo settings.
     */
    data class ExtendedLogoSettings(var image: LogoImage) : HeaderImageSettings()
}
