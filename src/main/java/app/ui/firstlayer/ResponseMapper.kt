/*
 * Converts a PredefinedUIResponse into a FirstLayerResponse; FirstLayerDialog's close callback
 * uses it.
 */
package app.ui.firstlayer

import com.usercentrics.sdk.ui.PredefinedUIResponse

internal fun PredefinedUIResponse.fromResponse(): FirstLayerResponse {
    return FirstLayerResponse(
        c().map(),
        a(),
        b(),
    )
}
