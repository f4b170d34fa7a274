/*
 * Three region scopes of widening reach: US_CA_ONLY, US and ALL.
 */
package consent.settings

enum class RegionScope {
  US_CA_ONLY,
  US,
  ALL
}
