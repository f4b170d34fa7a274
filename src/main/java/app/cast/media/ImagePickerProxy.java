package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cast.a_2;

import dynamic.ObjectHandle;

/**
 * Client proxy for IImagePicker; only the image provider call is implemented here.
 */
public final class ImagePickerProxy extends a_2 implements ImagePicker
{
    public ImagePickerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }
    
    @Override
    public final ObjectHandle getImageProvider() {
        final Parcel reply = this.R(2, this.G());
        final ObjectHandle handle = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        // The handle is read out before the reply is recycled.
        reply.recycle();
        return handle;
    }
}
