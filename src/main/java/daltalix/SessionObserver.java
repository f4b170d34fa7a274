/*
 * Declares start, resume and stop callbacks, each receiving a Context.
 */
package daltalix;

import android.content.Context;

public interface SessionObserver {

    void onStart(final Context context);

    void onResume(final Context context);

    void onStop(final Context context);
}
