/*
 * Stand-in for the Cast SDK's image-loaded callback (the project's cast internals call it
 * artwork.BitmapCallback).
 */
package artwork;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
