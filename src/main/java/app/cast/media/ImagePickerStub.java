/*
 * Image picker that hands both image lookups to an ImageLoader's pickImage overloads. It exposes
 * that loader itself, wrapped in an ObjectHandle, as the image provider.
 */
package app.cast.media;

import dynamic.ObjectHandle;
import dynamic.WrappedObject;
import com.google.android.gms.common.images.WebImage;
import model.ItemMetadata;

public final class ImagePickerStub extends AbstractImagePickerStub
{
    public final ImageLoader delegate;
    
    public ImagePickerStub(final ImageLoader delegate, final ImageHost host) {
        this.delegate = delegate;
    }
    
    @Override
    public final WebImage getImageAt(final ItemMetadata metadata, final int index) {
        return this.delegate.pickImage(metadata, index);
    }
    
    @Override
    public final ObjectHandle getImageProvider() {
        // Wraps the delegate itself, so callers of the provider reach the same ImageLoader that
        // serves the lookups.
        return WrappedObject.wrap(this.delegate);
    }
    
    @Override
    public final WebImage newImageFromOptions(final ItemMetadata metadata, final VersionInfo versionInfo) {
        return this.delegate.pickImage(metadata, versionInfo);
    }
}
