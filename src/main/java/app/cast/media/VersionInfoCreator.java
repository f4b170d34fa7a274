/*
 * Rebuilds a VersionInfo from a tagged-field parcel holding up to three ints, with ids 2, 3 and 4,
 * passed to the constructor in that order.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateHeader(parcel);
        // Absent ids leave 0; a parcel with only field 3 = 7 gives VersionInfo(0, 7, 0).
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            final int fieldId = ParcelReader.fieldId(header);
            // The nested checks act as a switch: ids 2, 3 and 4 fill their own variables, and any
            // other id is skipped.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    }
                    else {
                        field4 = ParcelReader.readInt(parcel, header);
                    }
                }
                else {
                    field3 = ParcelReader.readInt(parcel, header);
                }
            }
            else {
                field2 = ParcelReader.readInt(parcel, header);
            }
        }
        // Runs once the loop has reached end.
        ParcelReader.checkEnd(parcel, end);
        return new VersionInfo(field2, field3, field4);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new VersionInfo[size];
    }
}
