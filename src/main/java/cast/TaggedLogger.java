/*
 * Logs formatted messages under a fixed tag with an optional prefix. Error, info and warning
 * methods pass straight to Log.e, Log.i or Log.w with no level check, while the debug methods
 * first call isLoggable, which passes when forceDebug is set or when the tag is short enough and
 * debug level is enabled for it.
 */
package cast;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public class TaggedLogger {
    public final String tag;
    public final boolean tagLengthValid;
    public String prefix;
    public boolean forceDebug;

    public TaggedLogger(String tag) {
        Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Log.isLoggable rejects tags longer than 23 characters on older Android releases, so a
        // longer tag makes debug logging depend on forceDebug alone.
        this.tagLengthValid = tag.length() <= 23;
        this.forceDebug = false;
    }

    public void logDebug(String format, Object... args) {
        if (!isLoggable()) {
            return;
        }
        formatMessage(format, args);
    }

    public void logDebug(Throwable throwable, String format, Object... args) {
        if (!isLoggable()) {
            return;
        }
        formatMessage(format, args);
    }

    public void logError(String format, Object... args) {
        Log.e(tag, formatMessage(format, args));
    }

    public void logError(Throwable throwable, String format, Object... args) {
        Log.e(tag, formatMessage(format, args), throwable);
    }

    public void logInfo(String format, Object... args) {
        Log.i(tag, formatMessage(format, args));
    }

    public void logWarning(String format, Object... args) {
        Log.w(tag, formatMessage(format, args));
    }

    public void logWarning(Throwable throwable, String format, Object... args) {
        Log.w(tag, formatMessage(format, args), throwable);
    }

    public final String formatMessage(String format, Object... args) {
        String str;
        // With no arguments the format string is used verbatim, so a literal percent sign in a
        // plain message is not parsed by String.format.
        if (args.length != 0) {
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps number and date formatting the same whatever the device locale is.
            str = String.format(locale, format, args);
        } else {
            str = format;
        }
        // A non-empty prefix is prepended directly; prefix "[a] " and message "hi" give "[a] hi".
        if (!TextUtils.isEmpty(this.prefix)) {
            String str2 = String.valueOf(this.prefix);
            String valueOf = String.valueOf(str);
            String concat = valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2);
            return concat;
        }
        return str;
    }

    public final void setPrefix(String prefix) {
        this.prefix = !TextUtils.isEmpty(null) ? String.format("[%s] ", new Object[]{null}) : null;
    }

    public final boolean isLoggable() {
        boolean z = this.forceDebug;
        if (!z) {
            if (this.tagLengthValid) {
                // Level 3 is Log.DEBUG.
                if (!Log.isLoggable(this.tag, 3)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
