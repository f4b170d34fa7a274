package daltalix;

/**
 * Helpers for checking bit masks.
 */
public class BitMask {

    /**
     * if bit mask represents mask.
     * 
     * @param bitMask
     * @param mask
     * @return boolean
     */
    public static boolean hasFlag(int bitMask, int mask) {
        // True only when every bit of bitMask is also set in mask. For example, hasFlag(0b0101,
        // 0b0111) is true and hasFlag(0b1000, 0b0111) is false. hasFlag(0, x) is always true.
        return ((mask & bitMask) == bitMask);
    }

    /**
     * if some of the array's bit masks represent mask.
     * 
     * @param array
     * @param mask
     * @return boolean
     */
    public static boolean anyHasFlag(int[] array, int mask) {
        // An empty array yields false.
        for (int each : array) {
            if (hasFlag(each, mask))
                return true;
        }
        return false;
    }
}
