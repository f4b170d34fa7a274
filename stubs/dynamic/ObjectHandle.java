/*
 * Stand-in for play-services-basement's IObjectWrapper under the name the project's cast internals
 * use (dynamic.ObjectHandle): an object handed across a binder. Stub.asInterface(binder) gives the local
 * handle or a proxy for a remote one.
 */
package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectHandle extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements ObjectHandle {
        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ObjectHandle asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectHandle) return (ObjectHandle) local;
            return () -> binder;
        }
    }
}
