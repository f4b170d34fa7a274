/*
 * Carries ImagePicker calls over a binder. Each method fills the parcel from G and passes it to R
 * with the code that AbstractImagePickerStub maps to the same method. It then reads the result
 * from the reply and recycles the reply.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.a_2;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.l_2;
import dynamic.ObjectHandle;
import model.ItemMetadata;

/**
 * Client proxy for IImagePicker: images by index or by hints, and the image provider.
 */
public final class ImagePickerProxy extends a_2 implements ImagePicker
{
    public ImagePickerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }
    
    @Override
    public final ObjectHandle getImageProvider() {
        // Code 2 is the stub's getImageProvider case. The handle is read before recycle because
        // the reply can't be used after that.
        final Parcel reply = this.R(2, this.G());
        final ObjectHandle handle = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    @Override
    public final WebImage getImageAt(final ItemMetadata metadata, final int index) {
        final Parcel data = this.G();
        // Metadata goes before the index, the order in which the stub's case 1 reads them.
        l_2.c(data, metadata);
        data.writeInt(index);
        final Parcel reply = this.R(1, data);
        final WebImage image = l_2.a(reply, WebImage.CREATOR);
        reply.recycle();
        return image;
    }

    @Override
    public final WebImage newImageFromOptions(final ItemMetadata metadata, final VersionInfo hints) {
        final Parcel data = this.G();
        // Metadata first, then the VersionInfo, matching the read order of the stub's case 4.
        l_2.c(data, metadata);
        l_2.c(data, hints);
        final Parcel reply = this.R(4, data);
        final WebImage image = l_2.a(reply, WebImage.CREATOR);
        reply.recycle();
        return image;
    }
}
