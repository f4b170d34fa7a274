/*
 * Stand-in for the Cast SDK's MediaLoadRequestData (the project's cast internals call it
 * model.QueueOrderRequest and castapi.MediaLoadRequest; play-services-cast is not served): what to
 * load, from which position, in which mode, with custom data.
 */
package model;

import org.json.JSONObject;

public class QueueOrderRequest {
    public final long position;
    public final int mode;
    public final JSONObject customData;

    public QueueOrderRequest(long position, int mode, JSONObject customData) {
        this.position = position;
        this.mode = mode;
        this.customData = customData;
    }
}
