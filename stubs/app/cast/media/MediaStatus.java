/*
 * Stand-in for the Cast framework's NotificationOptions as a parcel (the project's cast internals
 * call it app.cast.media.MediaStatus and read it with MediaStatusCreator;
 * play-services-cast-framework is not served): the actions, compact actions, skip step, target
 * activity, 27 resource ids and the actions provider, as read.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import parcel.ParcelWriter;

public final class MediaStatus implements Parcelable {
    public static final Parcelable.Creator<MediaStatus> CREATOR = new MediaStatusCreator();

    public final List<String> actions;
    public final int[] compactActions;
    public final long skipStepMs;
    public final String targetActivityClassName;
    public final int[] resourceIds;
    public final IBinder actionsProvider;

    public MediaStatus(List<String> actions,
            int[] compactActions,
            long skipStepMs,
            String targetActivityClassName,
            int res6,
            int res7,
            int res8,
            int res9,
            int res10,
            int res11,
            int res12,
            int res13,
            int res14,
            int res15,
            int res16,
            int res17,
            int res18,
            int res19,
            int res20,
            int res21,
            int res22,
            int res23,
            int res24,
            int res25,
            int res26,
            int res27,
            int res28,
            int res29,
            int res30,
            int res31,
            int res32,
            IBinder actionsProvider) {
        this.actions = actions;
        this.compactActions = compactActions;
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
        this.resourceIds = new int[] {res6, res7, res8, res9, res10, res11, res12, res13, res14, res15, res16, res17, res18, res19, res20, res21, res22, res23, res24, res25, res26, res27, res28, res29, res30, res31, res32};
        this.actionsProvider = actionsProvider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the target activity class name is written, as field 5, while the SDK's
        // NotificationOptions parcels all its fields, so the actions, skip step, resource ids and
        // provider are lost when this is parcelled and read back.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 5, targetActivityClassName, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
