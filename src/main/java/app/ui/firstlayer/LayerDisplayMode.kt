/*
 * Four display modes; FirstLayerDialog falls back to BOTH when the settings give none.
 */
package app.ui.firstlayer

enum class LayerDisplayMode {
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN,
}
