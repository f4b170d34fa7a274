/*
 * Stand-in for the Cast SDK's DeviceStatus (the project's cast internals call it cast.DeviceStatus;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStatus implements Parcelable {
    public static final Parcelable.Creator<DeviceStatus> CREATOR = new Parcelable.Creator<DeviceStatus>() {
        @Override
        public DeviceStatus createFromParcel(Parcel parcel) {
            // The parcel is not read here, unlike the SDK's class, which reads its fields from it.
            return new DeviceStatus();
        }

        @Override
        public DeviceStatus[] newArray(int size) {
            return new DeviceStatus[size];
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
