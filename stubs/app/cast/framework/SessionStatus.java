/*
 * Stand-in for the Cast framework's CastOptions as a parcel (the project's cast internals call it
 * app.cast.framework.SessionStatus and read it with SessionCreator; play-services-cast-framework is
 * not served): the fields as read.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.media.SessionInfo;
import castapi.SessionRequest;
import java.util.ArrayList;
import parcel.ParcelWriter;

public final class SessionStatus implements Parcelable {
    public static final Parcelable.Creator<SessionStatus> CREATOR = new SessionCreator();

    public final String receiverApplicationId;
    public final ArrayList<String> supportedNamespaces;
    public final boolean stopReceiverApplicationWhenEndingSession;
    public final SessionRequest launchOptions;
    public final boolean resumeSavedSession;
    public final SessionInfo castMediaOptions;
    public final boolean enableReconnectionService;
    public final double volumeDeltaBeforeIceCreamSandwich;
    public final boolean flag10;
    public final boolean flag11;
    public final boolean flag12;

    public SessionStatus(String receiverApplicationId, ArrayList<String> supportedNamespaces, boolean stop,
            SessionRequest launchOptions, boolean resume, SessionInfo castMediaOptions, boolean reconnection,
            double volumeDelta, boolean flag10, boolean flag11, boolean flag12) {
        this.receiverApplicationId = receiverApplicationId;
        this.supportedNamespaces = supportedNamespaces;
        this.stopReceiverApplicationWhenEndingSession = stop;
        this.launchOptions = launchOptions;
        this.resumeSavedSession = resume;
        this.castMediaOptions = castMediaOptions;
        this.enableReconnectionService = reconnection;
        this.volumeDeltaBeforeIceCreamSandwich = volumeDelta;
        this.flag10 = flag10;
        this.flag11 = flag11;
        this.flag12 = flag12;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the receiver application id is written, as field 2, inside the object header; the
        // other ten fields never reach the parcel, unlike the Cast SDK's CastOptions, which writes
        // all its fields.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, receiverApplicationId, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
