/*
 * Stand-in for the Cast SDK's LaunchOptions (the project's cast internals call it castapi.SessionRequest;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionRequest implements Parcelable {
    public static final Parcelable.Creator<SessionRequest> CREATOR = new Parcelable.Creator<SessionRequest>() {
        @Override
        public SessionRequest createFromParcel(Parcel parcel) {
            // The parcel is not read here, unlike LaunchOptions, which reads fields such as
            // relaunchIfRunning and language.
            return new SessionRequest();
        }

        @Override
        public SessionRequest[] newArray(int size) {
            return new SessionRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
