/*
 * Three horizontal alignment options: left, center and right.
 */
package consent.settings

enum class Alignment {
  LEFT,
  CENTER,
  RIGHT
}
