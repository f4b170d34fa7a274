/*
 * Supplies notification actions and the indices of those meant for the compact view.
 */
package app.cast.media;

import android.os.IInterface;

import java.util.List;

public interface NotificationActionsProvider extends IInterface
{
    int[] getCompactViewActionIndices();
    
    List<NotificationAction> getNotificationActions();
}
