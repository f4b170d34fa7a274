package layer

import app.ui.firstlayer.FirstLayerResponse
import events.InitialState

/** Where a banner's layers send the user's answer and the request to open the second layer. */
interface FirstLayerCoordinator {
    /**
     * Receives accept, deny, save and close results from the dialog's buttons.
     */
    fun onResponse(response: FirstLayerResponse)
    /**
     * Called by MORE to open the second layer.
     */
    fun onInitialState(initialState: InitialState)
}
