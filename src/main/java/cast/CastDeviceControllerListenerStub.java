/*
 * Receiving end of the controller listener: G maps each transaction code from 1 to 15 onto one
 * CastDeviceControllerListener method, reading that method's arguments from the parcel, and leaves
 * the handling to subclasses.
 */
package cast;

import android.os.Parcel;

import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;

import castapi.ApplicationMetadata;

public abstract class CastDeviceControllerListenerStub extends k_2 implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean G(int code, Parcel data, Parcel out, int flag) {
        // Arguments are read in the exact order the sender wrote them; for example code 10 reads a
        // string, a long and an int, which become namespace, requestId and statusCode. Reordering
        // any read here shifts every later value.
        switch (code) {
            case 1:
                onStatusChanged(data.readInt());
                return true;
            case 2:
                // Parcelable arguments go through l_2.a with the matching CREATOR, and booleans
                // through l_2.f.
                onApplicationConnected(l_2.a(data, ApplicationMetadata.CREATOR), data.readString(), data.readString(), l_2.f(data));
                return true;
            case 3:
                onApplicationStopped(data.readInt());
                return true;
            case 4:
                onVolumeChanged(data.readString(), data.readDouble(), l_2.f(data));
                return true;
            case 5:
                onMessageReceived(data.readString(), data.readString());
                return true;
            case 6:
                onDataReceived(data.readString(), data.createByteArray());
                return true;
            case 7:
                onErrorCode(data.readInt());
                return true;
            case 8:
                onStatusUpdated(data.readInt());
                return true;
            case 9:
                onDisconnectReason(data.readInt());
                return true;
            case 10:
                onRequestCompleted(data.readString(), data.readLong(), data.readInt());
                return true;
            case 11:
                onAckReceived(data.readString(), data.readLong());
                return true;
            case 12:
                onApplicationIdChanged(l_2.a(data, ApplicationId.CREATOR));
                return true;
            case 13:
                onDeviceStatus(l_2.a(data, DeviceStatus.CREATOR));
                return true;
            case 14:
                onActiveInputChanged(data.readInt());
                return true;
            case 15:
                onRemoved(data.readInt());
                return true;
            // An unknown code returns false and no listener method runs.
            default:
                return false;
        }
    }
}
