/*
 * Stand-in for the Cast framework's MediaNotificationService (play-services-cast-framework is not
 * served; the app switches the cast notification off): the service as the copied notification
 * pieces reach it through its obfuscated statics: b(service) its notification settings
 * (j(): open the target activity directly), c() its logger, d(service, artwork) keeps the loaded
 * artwork, e(service) rebuilds the notification.
 */
package com.google.android.gms.cast.framework.media;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import app.cast.media.ArtworkHolder;

public class MediaNotificationService extends Service {
    private static final Logger LOGGER = new Logger();

    private final Settings settings = new Settings();
    private ArtworkHolder artwork;
    private int rebuilds;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Settings {
        private boolean launchDirectly;

        public boolean j() {
            return launchDirectly;
        }
    }

    public static final class Logger {
        public void b(Throwable throwable, String message) {
            Log.e("MediaNotificationService", message, throwable);
        }
    }

    public static Settings b(MediaNotificationService service) {
        return service.settings;
    }

    public static Logger c() {
        return LOGGER;
    }

    public static void d(MediaNotificationService service, ArtworkHolder artwork) {
        service.artwork = artwork;
    }

    public static void e(MediaNotificationService service) {
        service.rebuilds++;
    }
}
