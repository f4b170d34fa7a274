/*
 * Client side of the IReconnectionService interface, with one method per call code from 1 to 4.
 * onBind and onStartCommand write their arguments into the parcel from G(), pass it to R and read
 * the reply before recycling it; onCreate and onDestroy send an argument-free parcel through T and
 * read nothing back.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.l_2;

public final class ReconnectionServiceProxy extends a_2 implements ReconnectionService {
  public ReconnectionServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
  }

  @Override
  public final IBinder onBind(Intent intent) {
    Parcel parcel = G();
    l_2.c(parcel, intent);
    Parcel parcel1 = R(3, parcel);
    IBinder binder = parcel1.readStrongBinder();
    parcel1.recycle();
    return binder;
  }

  @Override
  public final void onCreate() throws RemoteException {
    T(1, G());
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    Parcel parcel1 = G();
    l_2.c(parcel1, intent);
    // flags and startId follow the intent in that order, and the reading side must read them in
    // the same order.
    parcel1.writeInt(flags);
    parcel1.writeInt(startId);
    parcel1 = R(2, parcel1);
    int result = parcel1.readInt();
    parcel1.recycle();
    return result;
  }

  @Override
  public final void onDestroy() throws RemoteException {
    T(4, G());
  }
}
