/*
 * Stand-in for the Cast SDK's ApplicationId creator (the project's cast internals call it
 * cast.ApplicationIdCreator; play-services-cast is not served): reads field 2, the app id.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;
import safeparcel.ParcelReader;

public final class ApplicationIdCreator implements Parcelable.Creator<ApplicationId> {
    @Override
    public ApplicationId createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String appId = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.fieldId(header) == 2) {
                appId = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ApplicationId(appId);
    }

    @Override
    public ApplicationId[] newArray(int size) {
        return new ApplicationId[size];
    }
}
