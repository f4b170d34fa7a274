/*
 * Pairs an image's URL with its bitmap, which starts null and is filled in later by
 * ArtworkCallback.
 */
package app.cast.media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

public final class ArtworkHolder
{
    public final Uri uri;
    public Bitmap bitmap;
    
    /**
     * A null image gives a null uri instead of throwing.
     */
    public ArtworkHolder(final WebImage image) {
        Uri imageUri;
        if (image == null) {
            imageUri = null;
        }
        else {
            imageUri = image.getUrl();
        }
        this.uri = imageUri;
    }
}
