/*
 * Stand-in for the Cast framework's ImageHints (the project's cast internals call it
 * app.cast.media.VersionInfo and read it with VersionInfoCreator; play-services-cast-framework is
 * not served): image type, width and height.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelWriter;

public final class VersionInfo implements Parcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    public final int type;
    public final int width;
    public final int height;

    public VersionInfo(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are written, unlike ImageHints, which parcels the type, width and height.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
