/*
 * Binder interface with a single call returning the discovery state as a RemoteObject.
 */
package app.cast.framework;

import android.os.IInterface;

import binding.RemoteObject;

public interface DiscoveryManager extends IInterface {
  RemoteObject getDiscoveryState();
}
