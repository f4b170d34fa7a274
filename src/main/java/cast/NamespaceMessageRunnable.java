/*
 * Delivers one text message to the session listener registered for its namespace, or logs and
 * discards it when none is registered.
 */
package cast;

import castapi.CastEvents;

public final class NamespaceMessageRunnable implements Runnable {
    public final CastDeviceController owner;
    public final String namespace;
    public final String message;

    public NamespaceMessageRunnable(LogHelper lh, CastDeviceController owner, String namespace, String message) {
        this.owner = owner;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastEvents.SessionListener sessionListener;
        // The lock on the listener collection is held only for the lookup; the listener runs
        // outside it, so other threads can change the listeners while the callback runs.
        synchronized (CastDeviceController.getNamespaceListeners(this.owner)) {
            sessionListener = (CastEvents.SessionListener) CastDeviceController.getNamespaceListeners(this.owner).get(this.namespace);
        }
        if (sessionListener != null) {
            sessionListener.onMessageReceived(CastDeviceController.getApiClient(this.owner), this.namespace, this.message);
            return;
        }
        CastDeviceController.getLogger().logDebug("Discarded message for unknown namespace '%s'", this.namespace);
    }
}
