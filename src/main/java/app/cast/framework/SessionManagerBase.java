/*
 * Base for session managers: stores the application context and a checked package name, and owns a
 * binder stub that forwards calls back to the subclass's createSession and isConnected.
 */
package app.cast.framework;

import android.content.Context;
import android.os.IBinder;

import support.Checks;

public abstract class SessionManagerBase {

    public final String packageName;
    public final Context context;
    /**
     * Field initializers run before the constructor body, so the stub receives this while context
     * and packageName are still null.
     */
    public final SessionBinderStub binder = new SessionBinderStub(this, null);

    public SessionManagerBase(Context context, String packageName) {
        this.context = Checks.checkNotNull(context).getApplicationContext();
        this.packageName = Checks.checkNotEmpty(packageName);
    }

    public abstract CastSession createSession(String sessionId);

    public abstract boolean isConnected();

    public final String getPackageName() {
        return this.packageName;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getBinder() {
        return this.binder;
    }
}
