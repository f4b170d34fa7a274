/*
 * Adapter: `util.ArrayUtil` is play-services-basement's ArrayUtils (served).
 */
package util;

import com.google.android.gms.common.util.ArrayUtils;

public final class ArrayUtil {
    private ArrayUtil() {}

    public static boolean contains(int[] array, int value) {
        return ArrayUtils.contains(array, value);
    }
}
