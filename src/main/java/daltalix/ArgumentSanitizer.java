package daltalix;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ArgumentSanitizer {

    public static final Pattern ALLOWED_PATTERN = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
    public static final Pattern FORBIDDEN_PATTERN = Pattern.compile("[^a-zA-Z0-9,/_-]");

    public interface SanitizeCallback {
        void onSanitized(boolean hasWarning, String originalString, String sanitizedString);
    }

    public enum SanitizeMode {
        /**
         * The only changing, which takes action in this mode is specification of valid string length
         * Valid length for the identifiers is 255 characters.
         * Strings that are too long are truncated accordingly and the user is warned about that.
         */
        LENGTH,
        /**
         * Default mode. Strings are passed through unchanged.
         */
        DEFAULT,
        /**
         * The string is checked against the pattern
         * [a-zA-Z0-9,/_-]{0,255}
         * Characters not matching it are replaced by "." and the result is truncated to 255 characters.
         */
        ALPHANUMERIC_LENGTH
    }

    /**
     * Creates a warning message which will be logged when the sanitization occurs
     * @param parameterName name of the parameter which is being sanitized
     * @param oldString the original string which requires sanitization
     * @param newString the resulting string after the sanitization has occurred
     * @param mode {@link ArgumentSanitizer.SanitizeMode mode} used in the creation of the warning
     * @return warning message
     */
    public static String formatWarning(String parameterName, String oldString, String newString, ArgumentSanitizer.SanitizeMode mode) {
        return buildWarningMessage(parameterName, oldString, newString, mode);
    }

    /**
     * Sanitizes the given input in the given mode and logs a warning if it was altered
     * @param input input to be sanitized
     * @param parameterName name of the parameter in question
     * @param mode the sanitizing {@link SanitizeMode mode} to be used in the process
     * @return sanitized string matching all requirements set by mode
     */
    public static String sanitizeWithWarning(String input, final String parameterName, final SanitizeMode mode) {
        SanitizeCallback warningLogger = new SanitizeCallback() {
            @Override
            public void onSanitized(boolean hasWarning, String oldString, String newString) {
                if (hasWarning) {
                    Log2.warn(formatWarning(parameterName, oldString, newString, mode));
                }
            }
        };

        return sanitize(input, mode, warningLogger);
    }

    /**
     * Sanitizes the passed input String according to the given mode
     * @param input input string to be sanitized
     * @param mode sanitization {@link SanitizeMode mode} used in the process
     * @param callback if not null, it is called with the original and the resulting string and whether the input was altered
     * @return string conforming to the specified mode
     */
    public static String sanitize(String input, SanitizeMode mode, SanitizeCallback callback) {

        boolean hasWarning = false;
        String result = input;

        // Only LENGTH mode truncates here; a null input counts as within the limit, so truncate
        // never receives null.
        if (mode == SanitizeMode.LENGTH && !isWithinLengthLimit(result)) {
            hasWarning = true;
            result = truncate(result);
        }

        // This branch checks the original input, not the truncated result, so in
        // ALPHANUMERIC_LENGTH mode the length check above has no effect.
        if (mode == SanitizeMode.ALPHANUMERIC_LENGTH) {
            if (!isAlphanumericValid(input)) {
                hasWarning = true;
                result = replaceForbiddenChars(input);
            }
        } else if (!isPassThrough(input)) {
            hasWarning = true;
            result = identity(input);
        }

        // The callback runs even when nothing changed, with hasWarning false; sanitizeWithWarning
        // relies on that flag to log only altered input.
        if (callback != null) {
            callback.onSanitized(hasWarning, input, result);
        }
        return result;
    }

    /**
     * Same as sanitizeWithWarning, but takes a Map of string to string pairs.
     * Only applied in {@link SanitizeMode#LENGTH} mode; keys and values are logged with the suffixes
     * ' CustomKey' and ' CustomValue' respectively.
     */
    public static Map<String, String> sanitizeMap(Map<String, String> input, final String parameterName, final SanitizeMode mode){
        // Other modes return the same map instance, not a copy. In LENGTH mode a new HashMap is
        // built, so two keys that truncate to the same 255 characters collapse and the later entry
        // wins.
        if (mode == SanitizeMode.LENGTH) {
            Map<String, String> result = new HashMap<String, String>();
            for(Map.Entry<String, String> entry : input.entrySet()) {
                String originalKey = entry.getKey();
                String originalValue = entry.getValue();

                String sanitizedKey = sanitizeWithWarning( originalKey, parameterName + " CustomKey", mode);
                String sanitizedValue = sanitizeWithWarning( originalValue, parameterName + " CustomValue", mode);

                result.put(sanitizedKey, sanitizedValue);
            }
            return result;
        }

        return input;
    }

    /**
     * Null counts as valid, so replaceForbiddenChars is never called with null from sanitize.
     */
    public static boolean isAlphanumericValid(String input){
        if ( input == null ) {
            return true;
        }

        // The pattern also caps length, so a 300-character string of allowed characters fails and
        // goes through replaceForbiddenChars, which truncates it to 255.
        return ALLOWED_PATTERN.matcher(input).matches();
    }

    public static String buildWarningMessage(String parameterName, String oldString, String newString, SanitizeMode mode) {
        return mode == SanitizeMode.LENGTH ?
                "Provided argument '" + parameterName + "' is too long! '" + parameterName + "' has been altered to match valid length 255. " + "Original string: '" + oldString + "' Altered string: '" + newString + "'." :
                mode == SanitizeMode.ALPHANUMERIC_LENGTH ?
                        "Provided argument '" + parameterName + "' is too long or contains forbidden characters. Only " + ALLOWED_PATTERN + " characters are allowed.'" + parameterName + "' has been altered to match valid length 255. " + "Original string: '" + oldString + "' Altered string: '" + newString + "'." :
                        "Provided argument '" + parameterName + "' contains illegal characters or is too long! Valid strings match the pattern " + ALLOWED_PATTERN + ". '" + parameterName + "' has been altered to match valid characters. " + "Original string: '" + oldString + "' Altered string: '" + newString + "'.";
    }

    public static boolean isPassThrough(String input) {
        // every string is accepted
        return true;
    }

    public static boolean isWithinLengthLimit(String input) {
        return input == null || input.length() <= 255;
    }

    public static String replaceForbiddenChars(String input){
        // Each forbidden character becomes one ".", so the length is unchanged before truncation;
        // for example "a b" becomes "a.b".
        String replacedString = FORBIDDEN_PATTERN.matcher(input).replaceAll(".");
        if (replacedString.length() > 255){
            return replacedString.substring(0, 255);
        }
        else return replacedString;
    }

    // returns the input unchanged
    public static String identity(String input) {
        return input;
    }

    /**
     * The caller must make sure the input is longer than 255 characters; a shorter string makes
     * substring throw.
     */
    public static String truncate(String input) {
        return input.substring(0, 255);
    }

}
