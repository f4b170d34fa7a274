/*
 * Stand-in for the Cast SDK's NotificationAction (the project's cast internals call it app.cast.media.NotificationAction;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAction implements Parcelable {
    public static final Parcelable.Creator<NotificationAction> CREATOR = new Parcelable.Creator<NotificationAction>() {
        @Override
        public NotificationAction createFromParcel(Parcel parcel) {
            return new NotificationAction();
        }

        @Override
        public NotificationAction[] newArray(int size) {
            return new NotificationAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This writes nothing and the creator reads nothing, unlike the Cast SDK's NotificationAction,
     * which parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
