/*
 * Binder interface with four service lifecycle calls; only onCreate and onDestroy declare
 * RemoteException, while onBind and onStartCommand return values.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
  IBinder onBind(Intent intent);
  
  void onCreate() throws RemoteException;
  
  int onStartCommand(Intent intent, int flags, int startId);
  
  void onDestroy() throws RemoteException;
}
