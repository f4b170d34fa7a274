/*
 * Handles messages for a ClientImpl on the given Looper. Message id 1 calls ClientImpl.resume, id
 * 2 calls ClientImpl.restart, and any other id is only logged as a warning.
 */
package api.client.impl;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handlers.LooperHandler;

public final class ClientHandler extends LooperHandler {
    public final ClientImpl client;

    public ClientHandler(ClientImpl client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ClientImpl.resume(this.client);
                return;
            case 2:
                ClientImpl.restart(this.client);
                return;
            default:
                int what = msg.what;
                // A capacity of 31 fits the 20 characters of "Unknown message id: " plus up to 11
                // for an int such as -2147483648.
                StringBuilder builder = new StringBuilder(31);
                Log.w("GoogleApiClientImpl", builder.append("Unknown message id: ").append(what).toString());
        }
    }
}
