/*
 * Receiving side of the bundle callback: G unpacks transaction code 1 into a Bundle read with
 * Bundle.CREATOR and calls onBundle, leaving subclasses to decide what to do with it.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.k_2;
import com.google.android.gms.internal.cast.l_2;

public abstract class BundleCallbackStub extends k_2 implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean G(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            onBundle(l_2.a(in, Bundle.CREATOR));
            return true;
        }
        return false;
    }
}
