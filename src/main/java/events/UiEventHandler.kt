package events

import app.ui.firstlayer.UsercentricsConsentUserResponse
import layer.FirstLayerCoordinator

/** Receives what happens in a banner: the second layer asked for, the user's answer, an error. */
interface UiEventHandler : FirstLayerCoordinator {
    override fun onInitialState(initialState: InitialState)
    fun onConsentResponse(response: UsercentricsConsentUserResponse)
    fun onError(message: String?)

    /**
     * Layer answers are forwarded to onConsentResponse, so implementers handle only that one.
     */
    override fun onResponse(response: UsercentricsConsentUserResponse) = onConsentResponse(response)
}
