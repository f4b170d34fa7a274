/*
 * Base for local implementations of the reconnection service, plus a static helper that turns a
 * binder into that interface.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.k_2;

public abstract class ReconnectionServiceStub extends k_2 implements ReconnectionService {
  public static ReconnectionService asInterface(IBinder binder) {
    if (binder == null)
      return null;
    // A binder whose object lives in this process yields that object directly; any other binder is
    // wrapped in a new ReconnectionServiceProxy.
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
    if (iInterface instanceof ReconnectionService)
      return (ReconnectionService)iInterface;
    return new ReconnectionServiceProxy(binder);
  }

  protected ReconnectionServiceStub() {
    super(null);
  }
}
