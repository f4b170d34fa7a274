/*
 * Sending side of the device controller interface: each method takes a fresh parcel from G, writes
 * its arguments in a fixed order and hands the parcel to c3 with its own transaction code. The
 * write order and codes must match what the remote side reads, so neither can change on one side
 * alone.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l_2;

import castapi.NamespaceCallback;
import castapi.RequestCallback;

public final class CastDeviceControllerProxy extends a_2 {
    public CastDeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void sendStatusRequest() {
        c3(19, G());
    }

    public final void sendStringPayload(String payload) {
        Parcel G = G();
        G.writeString(payload);
        c3(12, G);
    }

    public final void sendInitialize() {
        c3(1, G());
    }

    public final void sendStopRequest() {
        c3(17, G());
    }

    public final void sendNamespaceRequest(String str, String str2, NamespaceCallback namespaceCallback) {
        Parcel G = G();
        G.writeString(str);
        G.writeString(str2);
        // The callback is written after both strings; its position in the parcel is part of the
        // layout for code 14.
        l_2.c(G, namespaceCallback);
        c3(14, G);
    }

    public final void sendCallbackRequest(String str, RequestCallback requestCallback) {
        Parcel G = G();
        G.writeString(str);
        l_2.c(G, requestCallback);
        c3(13, G);
    }

    public final void registerListener(CastDeviceControllerListener castDeviceControllerListener) {
        Parcel G = G();
        // The listener goes through l_2.e, while the callbacks in sendNamespaceRequest and
        // sendCallbackRequest go through l_2.c.
        l_2.e(G, castDeviceControllerListener);
        c3(18, G);
    }

    public final void sendSessionRequest(String sessionId) {
        Parcel G = G();
        G.writeString(sessionId);
        c3(11, G);
    }

    public final void sendTimedMessage(String str, String str2, long j) {
        Parcel G = G();
        G.writeString(str);
        G.writeString(str2);
        G.writeLong(j);
        c3(9, G);
    }

    public final void setVolume(double d, double d2, boolean z) {
        Parcel G = G();
        G.writeDouble(d);
        G.writeDouble(d2);
        // Both doubles are written before the boolean, which goes through l_2.b rather than a
        // direct parcel write.
        l_2.b(G, z);
        c3(7, G);
    }

    public final void sendApplicationId(String applicationId) {
        Parcel G = G();
        G.writeString(applicationId);
        c3(5, G);
    }
}
