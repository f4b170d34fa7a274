/*
 * Stand-in for the Cast SDK's ApplicationMetadata (the project's cast internals call it castapi.ApplicationMetadata;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package castapi;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationMetadata implements Parcelable {
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new Parcelable.Creator<ApplicationMetadata>() {
        @Override
        public ApplicationMetadata createFromParcel(Parcel parcel) {
            // The parcel is not read here; the SDK's class reads its id, name, images and
            // namespaces from it.
            return new ApplicationMetadata();
        }

        @Override
        public ApplicationMetadata[] newArray(int size) {
            return new ApplicationMetadata[size];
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
