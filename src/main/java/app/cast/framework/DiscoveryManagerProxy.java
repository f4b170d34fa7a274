/*
 * Forwards getDiscoveryState under the IDiscoveryManager descriptor, passing code 5 to R and
 * turning the binder in the returned parcel into a RemoteObject.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;

import binding.RemoteObject;
import com.google.android.gms.internal.cast.a_2;

public final class DiscoveryManagerProxy extends a_2 implements DiscoveryManager {
  @Override
  public final RemoteObject getDiscoveryState() {
    Parcel parcel = R(5, G());
    RemoteObject IInterface = RemoteObject.Stub.asInterface(parcel.readStrongBinder());
    // The binder is read before the reply parcel is recycled.
    parcel.recycle();
    return IInterface;
  }

  public DiscoveryManagerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
  }
}
