/*
 * Rebuilds a SessionInfo from a tagged-field parcel. It reads headers up to the end from
 * validateHeader, stores known fields by id and skips the rest. It then checks the end and calls
 * the SessionInfo constructor. Fields 2 and 3 are strings, 4 a binder, 5 a nested MediaStatus, and
 * 6 and 7 booleans.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateHeader(parcel);
        String first = null;
        String second = null;
        IBinder binder = null;
        // Missing fields stay null or false; a parcel with only field 2 yields null, null, null,
        // false and false for the other arguments.
        MediaStatus status = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2: {
                    first = ParcelReader.readString(parcel, header);
                    // break leaves only the switch, so the loop moves on to the next header, the
                    // same effect as continue in MediaStatusCreator.
                    break;
                }
                case 3: {
                    second = ParcelReader.readString(parcel, header);
                    break;
                }
                case 4: {
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                }
                case 5: {
                    // The nested status is decoded in place from this same parcel with
                    // MediaStatus.CREATOR.
                    status = ParcelReader.readParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                }
                case 6: {
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 7: {
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new SessionInfo(first, second, binder, status, firstFlag, secondFlag);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new SessionInfo[size];
    }
}
