/*
 * Stand-in for the Cast SDK's MediaMetadata (the project's cast internals call it model.ItemMetadata;
 * play-services-cast is not served): only the parcelable type the copied binder code reads.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMetadata implements Parcelable {
    public static final Parcelable.Creator<ItemMetadata> CREATOR = new Parcelable.Creator<ItemMetadata>() {
        @Override
        public ItemMetadata createFromParcel(Parcel parcel) {
            // Reads nothing from the parcel, and writeToParcel writes nothing, unlike the Cast
            // SDK's MediaMetadata, which parcels its fields.
            return new ItemMetadata();
        }

        @Override
        public ItemMetadata[] newArray(int size) {
            return new ItemMetadata[size];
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
