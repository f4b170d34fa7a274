/*
 * Stand-in for the Cast framework's ImagePicker (the project's cast internals call it
 * app.cast.media.ImageLoader; play-services-cast-framework is not served): picks the image of a
 * media item to show, by index or by hints.
 */
package app.cast.media;

import com.google.android.gms.common.images.WebImage;
import model.ItemMetadata;

public class ImageLoader {
    public WebImage pickImage(ItemMetadata metadata, int type) {
        // This always gives null; ImagePicker gives the metadata's first image when it has any.
        return null;
    }

    public WebImage pickImage(ItemMetadata metadata, VersionInfo hints) {
        return pickImage(metadata, hints.type);
    }
}
