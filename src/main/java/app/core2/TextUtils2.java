/*
 * Cuts a string to at most num characters when num is given. Then, if separator is non-null, it
 * runs a Regex built from separator over the result with "." as the second argument.
 */
package app.core2;

import pq.Intrinsics;
import yq.Regex;

public abstract class TextUtils2 {
    public static final String joinTruncated(String str, String separator, Integer num) {
        Intrinsics.i(str, "<this>");
        if (num != null) {
            // Math.min stops a num past the end from throwing: "abc" with 10 stays "abc".
            int end = Math.min(str.length(), num);
            str = str.substring(0, end);
            Intrinsics.h(str, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        return separator != null ? new Regex(separator).d(str, ".") : str;
    }
}
