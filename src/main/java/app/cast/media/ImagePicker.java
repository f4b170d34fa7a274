package app.cast.media;

import android.os.IInterface;

import dynamic.ObjectHandle;
import images.RemoteImage;
import model.ItemMetadata;

/**
 * Picker contract; the binder stub answers calls to it by transaction code.
 */
public interface ImagePicker extends IInterface
{
    RemoteImage getImageAt(final ItemMetadata metadata, final int index);
    
    ObjectHandle getImageProvider();
    
    RemoteImage newImageFromOptions(final ItemMetadata metadata, final VersionInfo hints);
}
