/*
 * Stand-in for the Cast SDK's CastUtils (the project's cast internals call it
 * cast.LocationBaseActivity; play-services-cast is not served): equality, and namespace checks and
 * forms.
 */
package cast;

import android.text.TextUtils;

public final class LocationBaseActivity {
    private LocationBaseActivity() {}

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNamespace(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (!namespace.startsWith("urn:x-cast:")) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        }
    }

    public static String toNamespace(String name) {
        return "urn:x-cast:" + name;
    }
}
