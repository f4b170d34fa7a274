/*
 * Two description display modes for consumers of this setting: ALL and SHORT.
 */
package consent.settings

enum class DescriptionStyle {
  ALL,
  SHORT
}
