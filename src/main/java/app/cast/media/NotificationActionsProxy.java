/*
 * Fetches a provider's notification actions (code 3) and compact-view indices (code 4) over a
 * binder. Each result is built from the reply before recycle, after which the reply can't be used.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.a_2;

import java.util.ArrayList;
import java.util.List;

public final class NotificationActionsProxy extends a_2 implements NotificationActionsProvider
{
    public NotificationActionsProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }
    
    @Override
    public final List<NotificationAction> getNotificationActions() {
        final Parcel reply = this.R(3, this.G());
        // Builds a new list, creating each element with NotificationAction.CREATOR.
        final ArrayList typedArrayList = reply.createTypedArrayList(NotificationAction.CREATOR);
        reply.recycle();
        return typedArrayList;
    }
    
    @Override
    public final int[] getCompactViewActionIndices() {
        final Parcel reply = this.R(4, this.G());
        final int[] intArray = reply.createIntArray();
        reply.recycle();
        return intArray;
    }
}
