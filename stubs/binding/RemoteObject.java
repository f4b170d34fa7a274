/*
 * Stand-in for play-services-basement's IObjectWrapper under the name the project's cast internals
 * use (binding.RemoteObject): an object handed across a binder. Stub.asInterface(binder) gives the local
 * handle or a proxy for a remote one.
 */
package binding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements RemoteObject {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObject) return (RemoteObject) local;
            return () -> binder;
        }
    }
}
