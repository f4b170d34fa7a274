/*
 * Adapter: `Checks` (imported from support, common and util by the project's cast internals) is
 * play-services-basement's Preconditions (served); the members under the names the callers use.
 */
package support;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static <T> T notNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static void checkArgument(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }
}
