/*
 * Tells which consent layer, first or second, a caller means.
 */
package models

enum class LayerType { FIRST_LAYER, SECOND_LAYER }
