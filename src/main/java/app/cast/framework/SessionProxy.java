/*
 * Client side of the ISession interface: each getter passes its call code to R and reads one value
 * from the returned parcel, which is then recycled. Each setter writes a single int and passes it
 * to T, reading nothing back. Every method uses its own call code, from 1 for getMediaInfo up to
 * 18 for getVolumeLevel.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binding.RemoteObject;
import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l_2;

public final class SessionProxy extends a_2 implements SessionInterface {

    public SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final RemoteObject getMediaInfo() {
        Parcel parcel = R(1, G());
        // The result is read before recycle, because a recycled parcel can be handed out again for
        // other use.
        RemoteObject IInterface = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return IInterface;
    }

    @Override
    public final int getVolumeLevel() {
        Parcel parcel = R(18, G());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final void setVolume(int i) throws RemoteException {
        Parcel parcel = G();
        parcel.writeInt(i);
        T(12, parcel);
    }

    @Override
    public final void setMuted(int i) throws RemoteException {
        Parcel parcel = G();
        parcel.writeInt(i);
        T(13, parcel);
    }

    @Override
    public final int getCastState() {
        Parcel parcel = R(17, G());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final boolean isPlaying() {
        Parcel parcel = R(5, G());
        // Booleans are decoded through l_2.f rather than read directly from the parcel.
        boolean result = l_2.f(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isBuffering() {
        Parcel parcel = R(6, G());
        boolean result = l_2.f(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final void seekTo(int i) throws RemoteException {
        Parcel parcel = G();
        parcel.writeInt(i);
        T(15, parcel);
    }

    @Override
    public final boolean isConnectedToDevice() {
        Parcel parcel = R(9, G());
        boolean result = l_2.f(parcel);
        parcel.recycle();
        return result;
    }
}
