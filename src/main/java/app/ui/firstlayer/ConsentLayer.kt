package app.ui.firstlayer

import com.usercentrics.sdk.ui.PredefinedUIInteraction
import cyvotra.ConsentAction
import models.LayerType

/** The layer a banner shows; the dialog renders it as its layout. */
enum class ConsentLayer { FirstLayer, SecondLayer }

typealias FirstLayerLayout = ConsentLayer

/** What the user did, as the response to the app reports it. */
typealias UserInteraction = ConsentAction

/** The answer of one banner show. */
typealias FirstLayerResponse = UsercentricsConsentUserResponse

/**
 * The when is exhaustive with no else, so a new ConsentLayer value fails to compile until it is
 * mapped here.
 */
fun ConsentLayer.toLayer(): LayerType = when (this) {
    ConsentLayer.FirstLayer -> LayerType.FIRST_LAYER
    ConsentLayer.SecondLayer -> LayerType.SECOND_LAYER
}

/**
 * Exhaustive as well: a new PredefinedUIInteraction value must be given a ConsentAction here
 * before this compiles.
 */
fun PredefinedUIInteraction.map(): UserInteraction = when (this) {
    PredefinedUIInteraction.ACCEPT_ALL -> ConsentAction.ACCEPT_ALL
    PredefinedUIInteraction.DENY_ALL -> ConsentAction.DENY_ALL
    PredefinedUIInteraction.GRANULAR -> ConsentAction.GRANULAR
    PredefinedUIInteraction.NO_INTERACTION -> ConsentAction.NO_INTERACTION
}

/** The settings' initial layer (FIRST_LAYER, or NONE to open the settings directly). */
object LayerMapper {
    /**
     * Only NONE leads to the second layer; null and every other value give the first layer.
     */
    fun fromLayer(layer: consent.model.ConsentLayer?): ConsentLayer =
        if (layer == consent.model.ConsentLayer.NONE) ConsentLayer.SecondLayer else ConsentLayer.FirstLayer
}
