/*
 * Completes a TaskCompletionSource with the Bundle delivered to onBundle; setResult throws
 * IllegalStateException if the task is already complete.
 */
package cast;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BundleCompletionCallback extends BundleCallbackStub {
    public final TaskCompletionSource callback;

    public BundleCompletionCallback(CastApiClient client, TaskCompletionSource cb) {
        this.callback = cb;
    }

    @Override
    public final void onBundle(Bundle result) {
        this.callback.setResult(result);
    }
}
