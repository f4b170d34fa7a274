/*
 * Stand-in for the Cast framework's CastMediaOptions as a parcel (the project's cast internals call
 * it app.cast.media.SessionInfo and read it with SessionInfoCreator; play-services-cast-framework
 * is not served): the fields as read.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelWriter;

public final class SessionInfo implements Parcelable {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();

    public final String mediaIntentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final IBinder imagePicker;
    public final MediaStatus notificationOptions;
    public final boolean disableRemoteControlNotification;
    public final boolean mediaSessionEnabled;

    public SessionInfo(String receiver, String expandedController, IBinder imagePicker, MediaStatus notificationOptions,
            boolean disableNotification, boolean mediaSessionEnabled) {
        this.mediaIntentReceiverClassName = receiver;
        this.expandedControllerActivityClassName = expandedController;
        this.imagePicker = imagePicker;
        this.notificationOptions = notificationOptions;
        this.disableRemoteControlNotification = disableNotification;
        this.mediaSessionEnabled = mediaSessionEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only fields 2 and 3, the two class names, are written, while the SDK's CastMediaOptions
        // also parcels the image picker, notification options and both flags.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, mediaIntentReceiverClassName, false);
        ParcelWriter.writeString(dest, 3, expandedControllerActivityClassName, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
