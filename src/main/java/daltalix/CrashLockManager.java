package daltalix;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class CrashLockManager implements SessionObserver {

    /**
     * Resolved once from the first context and reused after that.
     */
    public static File lockFile;

    public static File getLockFile(Context context) {
        if (lockFile == null) {
            File root = new File(context.getFilesDir(), "daltalix");
            if (!root.exists()) root.mkdirs();

            lockFile = new File(root, "daltalix.lock");
        }

        return lockFile;
    }

    @Override
    public void onStart(Context context) {
        // A marker still present at start means the previous session ended without a stop.
        File file = getLockFile(context);

        if (file.exists()) {
            TrackingSession.dispatchEvent(new SessionEvent(SessionEvent.Kind.Crashed));
        }
    }

    @Override
    public void onStop(Context context) {
        File file = getLockFile(context);

        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onResume(Context context) {
        File file = getLockFile(context);

        // the marker stays until a stop removes it
        if (!file.exists()) {
            try {
                // createNewFile never overwrites. If it fails, only a warning is logged, and the
                // next start cannot detect a crash.
                file.createNewFile();
            } catch (IOException ex) {
                Log2.logWarning(ex + " when creating crash log file:" + ex.getMessage());
            } catch (Exception ex) {
                Log2.logWarning(ex + " when creating crash log file:" + ex.getMessage());
            }
        }
    }
}
