/*
 * Rebuilds a SessionStatus from a parcel whose fields are tagged with ids and read through
 * ParcelReader. The header gives an end position, and the loop reads one field header at a time
 * and dispatches on its id until that position is reached. Fields that never appear keep their
 * defaults of null, false or 0.0 before all eleven values go to the SessionStatus constructor in
 * id order.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.media.SessionInfo;
import castapi.SessionRequest;
import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class SessionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object's fields end, and it serves as
        // the loop bound.
        int validate = ParcelReader.validateHeader(parcel);
        String text = null;
        ArrayList<String> items = null;
        SessionRequest request = null;
        SessionInfo info = null;
        boolean flag4 = false;
        boolean flag6 = false;
        boolean flag8 = false;
        boolean flag10 = false;
        boolean flag11 = false;
        boolean flag12 = false;
        double value = 0.0;
        while (parcel.dataPosition() < validate) {
            int offset = ParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value, so the last one wins; for example a
            // parcel holding only fields 2 and 9 yields that text and double, with every flag
            // false and the list, request and info null.
            switch (ParcelReader.getFieldId(offset)) {
                case 2:
                    text = ParcelReader.readString(parcel, offset);
                    break;
                case 3:
                    items = ParcelReader.readStringList(parcel, offset);
                    break;
                case 4:
                    flag4 = ParcelReader.readBoolean(parcel, offset);
                    break;
                case 5:
                    request = ParcelReader.readParcelable(parcel, offset, SessionRequest.CREATOR);
                    break;
                case 6:
                    flag6 = ParcelReader.readBoolean(parcel, offset);
                    break;
                case 7:
                    info = ParcelReader.readParcelable(parcel, offset, SessionInfo.CREATOR);
                    break;
                case 8:
                    flag8 = ParcelReader.readBoolean(parcel, offset);
                    break;
                case 9:
                    value = ParcelReader.readDouble(parcel, offset);
                    break;
                case 10:
                    flag10 = ParcelReader.readBoolean(parcel, offset);
                    break;
                case 11:
                    flag11 = ParcelReader.readBoolean(parcel, offset);
                    break;
                case 12:
                    flag12 = ParcelReader.readBoolean(parcel, offset);
                    break;
                // Ids outside 2 to 12, including 1, are skipped rather than rejected, so extra
                // fields do not stop parsing.
                default:
                    ParcelReader.skipField(parcel, offset);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validate);

        return new SessionStatus(
                text,
                items,
                flag4,
                request,
                flag6,
                info,
                flag8,
                value,
                flag10,
                flag11,
                flag12
        );
    }

    @Override
    public final Object[] newArray(int i) {
        // Arrays are typed as SessionStatus even though this creator is declared raw.
        return new SessionStatus[i];
    }
}
