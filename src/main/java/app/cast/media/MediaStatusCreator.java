/*
 * Rebuilds a MediaStatus from a parcel of tagged fields. ParcelReader.validateHeader gives the end
 * position. The loop then reads one field header at a time and stores the value by field id. After
 * checkEnd, the collected values go to the MediaStatus constructor in field-id order. Fields may
 * arrive in any order. Missing ones keep their defaults and unknown ones are skipped.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class MediaStatusCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end bounds the loop, so nothing at or beyond it is read as a MediaStatus field.
        final int end = ParcelReader.validateHeader(parcel);
        // These defaults are what MediaStatus receives for any absent field: null for the list,
        // array, string and binder, and 0 for the long and every int. Example: a parcel with only
        // field 4 = 5000 and field 9 = 2 gives field4 5000, field9 2, and null or 0 everywhere
        // else.
        ArrayList<String> field2 = null;
        int[] field3 = null;
        String field5 = null;
        IBinder field33 = null;
        long field4 = 0L;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        // Every branch must move dataPosition forward, by reading the value or through skipField,
        // because the loop ends only when the position reaches end.
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            // The header's id picks the target variable. If an id appears twice, the later value
            // overwrites the earlier one.
            switch (ParcelReader.fieldId(header)) {
                case 2: {
                    // Field 2 is a string list and field 3 an int array; when absent, both stay
                    // null rather than empty.
                    field2 = ParcelReader.readStringList(parcel, header);
                    continue;
                }
                case 3: {
                    field3 = ParcelReader.readIntArray(parcel, header);
                    continue;
                }
                case 4: {
                    // Field 4 is the only long, so its constructor slot must stay a long.
                    field4 = ParcelReader.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    // Field 5 is the only string field.
                    field5 = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 6: {
                    // Fields 6 through 32 are plain ints read the same way, and each id writes
                    // only its own variable.
                    field6 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 7: {
                    field7 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 8: {
                    field8 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 9: {
                    field9 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 10: {
                    field10 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 11: {
                    field11 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 12: {
                    field12 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 13: {
                    field13 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 14: {
                    field14 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 15: {
                    field15 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 16: {
                    field16 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 17: {
                    field17 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 18: {
                    field18 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 19: {
                    field19 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 20: {
                    field20 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 21: {
                    field21 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 22: {
                    field22 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 23: {
                    field23 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 24: {
                    field24 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 25: {
                    field25 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 26: {
                    field26 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 27: {
                    field27 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 28: {
                    field28 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 29: {
                    field29 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 30: {
                    field30 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 31: {
                    field31 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 32: {
                    field32 = ParcelReader.readInt(parcel, header);
                    continue;
                }
                case 33: {
                    // Field 33 is a binder, handed to MediaStatus as read.
                    field33 = ParcelReader.readBinder(parcel, header);
                    continue;
                }
                default: {
                    // Ids 1 and anything above 33 land here and are skipped, so a parcel carrying
                    // extra fields still decodes.
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // Runs once the loop has consumed every field up to end.
        ParcelReader.checkEnd(parcel, end);
        // Arguments follow field ids 2 to 33 in order. A new field needs a matching case above and
        // an argument in the same position here.
        return new MediaStatus(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Returns an array of nulls of the requested length, as the Parcelable.Creator contract
        // expects.
        return new MediaStatus[size];
    }
}
