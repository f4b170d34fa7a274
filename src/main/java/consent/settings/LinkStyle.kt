/*
 * Two ways to show a link: as a link or as an icon.
 */
package consent.settings

enum class LinkStyle {
  LINK,
  ICON
}
