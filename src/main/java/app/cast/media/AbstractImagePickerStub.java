/*
 * Receives numbered calls for an image-picking interface and turns each one into a call on the
 * abstract ImagePicker methods, which a subclass such as ImagePickerStub supplies. The overriding
 * G builds the arguments from the incoming parcel. It then writes writeNoException and the result
 * to the reply parcel.
 */
package app.cast.media;

import android.os.Parcel;

import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;

import dynamic.ObjectHandle;
import com.google.android.gms.common.images.WebImage;
import model.ItemMetadata;

public abstract class AbstractImagePickerStub extends k_2 implements ImagePicker
{
    public AbstractImagePickerStub() {
        // ImagePickerProxy passes the same interface name string, so keep the two identical.
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }
    
    @Override
    public final boolean G(final int code, final Parcel parcel, final Parcel parcel2, final int flags) {
        // These codes match the ones ImagePickerProxy sends: 1 is getImageAt, 2 is
        // getImageProvider and 4 is newImageFromOptions. Code 3 replies with a fixed integer and
        // calls no method. Any other code returns false without writing a reply.
        switch (code) {
            default: {
                return false;
            }
            case 4: {
                final WebImage image = this.newImageFromOptions(l_2.a(parcel, ItemMetadata.CREATOR), l_2.a(parcel, VersionInfo.CREATOR));
                parcel2.writeNoException();
                l_2.d(parcel2, image);
                return true;
            }
            case 3: {
                parcel2.writeNoException();
                parcel2.writeInt(12451000);
                return true;
            }
            case 2: {
                final ObjectHandle imageProvider = this.getImageProvider();
                parcel2.writeNoException();
                l_2.e(parcel2, imageProvider);
                return true;
            }
            case 1: {
                final WebImage image = this.getImageAt(l_2.a(parcel, ItemMetadata.CREATOR), parcel.readInt());
                parcel2.writeNoException();
                l_2.d(parcel2, image);
                return true;
            }
        }
    }
}
