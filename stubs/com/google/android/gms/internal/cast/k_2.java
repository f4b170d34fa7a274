/*
 * Stand-in for the Cast SDK's binder stub base (obfuscated com.google.android.gms.internal.cast
 * k_2; play-services-cast is not served): a Binder for one interface descriptor whose incoming
 * calls go to G(code, data, reply, flags).
 */
package com.google.android.gms.internal.cast;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class k_2 extends Binder implements IInterface {
    protected k_2(String descriptor) {
        if (descriptor != null) attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; false when the code is unknown. */
    public boolean G(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return G(code, data, reply, flags);
    }
}
