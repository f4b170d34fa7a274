/*
 * Stand-in for the Cast SDK's join request parcel (the project's cast internals call it castapi.RequestCallback;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestCallback implements Parcelable {
    public static final Parcelable.Creator<RequestCallback> CREATOR = new Parcelable.Creator<RequestCallback>() {
        @Override
        public RequestCallback createFromParcel(Parcel parcel) {
            return new RequestCallback();
        }

        @Override
        public RequestCallback[] newArray(int size) {
            return new RequestCallback[size];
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
