/*
 * Adapter: `common.HashUtils` is play-services-basement's Objects (served): hash = hashCode.
 */
package common;

import com.google.android.gms.common.internal.Objects;

public final class HashUtils {
    private HashUtils() {}

    public static int hash(Object... values) {
        return Objects.hashCode(values);
    }
}
