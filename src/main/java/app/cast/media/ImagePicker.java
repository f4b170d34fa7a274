/*
 * Shared by ImagePickerStub and ImagePickerProxy: picks an image from item metadata, either by
 * index or from a VersionInfo.
 */
package app.cast.media;

import android.os.IInterface;

import dynamic.ObjectHandle;
import com.google.android.gms.common.images.WebImage;
import model.ItemMetadata;

public interface ImagePicker extends IInterface
{
    WebImage getImageAt(final ItemMetadata metadata, final int index);
    
    ObjectHandle getImageProvider();
    
    WebImage newImageFromOptions(final ItemMetadata metadata, final VersionInfo hints);
}
