/*
 * Binder callback interface whose single method receives a Bundle reply.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundle(Bundle bundle);
}
