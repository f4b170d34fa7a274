/*
 * Finishes an artwork load: the arriving bitmap is stored in the shared ArtworkHolder, and
 * MediaNotificationService is then handed that holder.
 */
package app.cast.media;

import android.graphics.Bitmap;

import artwork.BitmapCallback;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

public final class ArtworkCallback implements BitmapCallback
{
    public final MediaNotificationService service;
    public final ArtworkHolder holder;
    
    public ArtworkCallback(final MediaNotificationService service, final ArtworkHolder holder) {
        this.service = service;
        this.holder = holder;
    }
    
    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        // The bitmap is set before d is called, so d receives a holder that already carries it.
        this.holder.bitmap = bitmap;
        MediaNotificationService.d(this.service, this.holder);
        MediaNotificationService.e(this.service);
    }
}
