/*
 * Stand-in for the Cast SDK's launch request parcel (the project's cast internals call it castapi.NamespaceCallback;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class NamespaceCallback implements Parcelable {
    public static final Parcelable.Creator<NamespaceCallback> CREATOR = new Parcelable.Creator<NamespaceCallback>() {
        @Override
        public NamespaceCallback createFromParcel(Parcel parcel) {
            return new NamespaceCallback();
        }

        @Override
        public NamespaceCallback[] newArray(int size) {
            return new NamespaceCallback[size];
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
