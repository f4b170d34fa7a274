/*
 * Handles a broadcast from the media notification by opening the activity named in the intent's
 * "targetActivity" extra. Depending on MediaNotificationService.b(service).j(), the PendingIntent
 * comes either from m_2.a or from a TaskStackBuilder that adds the target's parent activities. The
 * resulting PendingIntent is sent at once.
 */
package app.cast.media;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.cast.framework.media.MediaNotificationService;
import com.google.android.gms.internal.cast.m_2;

import support.Checks;

public final class NotificationActionReceiver extends BroadcastReceiver
{
    public final MediaNotificationService service;
    
    public NotificationActionReceiver(final MediaNotificationService service) {
        this.service = service;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        PendingIntent pendingIntent;
        // The component comes from the broadcast's own extra, so whoever sends it chooses which
        // activity opens.
        final ComponentName componentName = Checks.notNull((ComponentName)intent.getParcelableExtra("targetActivity"));
        final Intent launchIntent = new Intent().setComponent(componentName);
        if (MediaNotificationService.b(this.service).j()) {
            launchIntent.setFlags(603979776);
            pendingIntent = m_2.a(context, 1, launchIntent, m_2.a | 0x8000000);
        }
        else {
            // Parents declared for the target are added before the target itself, so Back leads
            // through them.
            final TaskStackBuilder taskStack = TaskStackBuilder.create(this.service);
            taskStack.addParentStack(componentName);
            taskStack.addNextIntent(launchIntent);
            pendingIntent = taskStack.getPendingIntent(1, m_2.a | 0x8000000);
        }
        try {
            Checks.notNull(pendingIntent).send(context, 1, new Intent().setFlags(268435456));
        }
        catch (PendingIntent.CanceledException ex) {
            // A cancelled PendingIntent is caught and reported with a message, so onReceive
            // returns normally.
            MediaNotificationService.c().b(ex, "Sending PendingIntent failed");
        }
    }
}
