/*
 * Turns tagged log calls into formatted lines, passes them to xs.a_2.a, keeps the newest 200 in
 * memory and notifies an optional LogSink listener. Callers get a TaggedLogger from create or
 * createTagged. Its level methods check the logger's own flag or DebugConfig, then go through
 * dispatch to log. log itself drops levels below error while LogSink is disabled. All state is
 * static: the recent-log list, synchronized on itself, and an error counter bumped on every
 * errorWith call even when output is suppressed.
 */
package app.core2;

import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import pq.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class AppLogger {

    public static final AppLogger INSTANCE;
    /**
     * Pairs of wall-clock milliseconds and "level/tag: text" strings, oldest first; log reads and
     * writes it only while holding this list's monitor.
     */
    public static final List recentLogs;
    /**
     * Built on first value access from LogBufferFactory, which returns a new DateFormatHolder.
     */
    public static final Lazy logBuffer$delegate;
    /**
     * Counts errorWith calls since class load, starting at zero; read through getCounter.
     */
    public static final AtomicLong eventCounter;

    /**
     * Carries one joined tag and a flag that allows output for this logger even when DebugConfig
     * is not debuggable; createTagged makes an empty anonymous subclass of it.
     */
    public abstract static class TaggedLogger {

        public final String tag;
        public final boolean enabled;

        /**
         * Default-argument bridge for errorWith. Bit 1 of i drops the throwable, bit 2 drops the
         * message and bit 4 empties args, so i = 5 logs the given message with no throwable and no
         * args. A non-null obj marks a super call, which is rejected.
         */
        public static void errorDefaults(TaggedLogger taggedLogger, Throwable th, String str, Object[] objArr, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            }
            if ((i & 1) != 0) {
                th = null;
            }
            if ((i & 2) != 0) {
                str = null;
            }
            if ((i & 4) != 0) {
                objArr = new Object[0];
            }
            taggedLogger.errorWith(th, str, objArr);
        }

        /**
         * Same bit layout as errorDefaults, ending in warnWith.
         */
        public static void warnDefaults(TaggedLogger taggedLogger, Throwable th, String str, Object[] objArr, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            }
            if ((i & 1) != 0) {
                th = null;
            }
            if ((i & 2) != 0) {
                str = null;
            }
            if ((i & 4) != 0) {
                objArr = new Object[0];
            }
            taggedLogger.warnWith(th, str, objArr);
        }

        public TaggedLogger(String tag, boolean enabled) {
            Intrinsics.i(tag, "tag");
            this.tag = tag;
            this.enabled = enabled;
        }

        /**
         * Shortcut that passes no throwable; the varargs array is copied before being passed on,
         * as in each level method here.
         */
        public final void debug(String message, Object... args) {
            Intrinsics.i(args, "args");
            debugWith(null, message, Arrays.copyOf(args, args.length));
        }

        public final void debugWith(Throwable e, String message, Object... args) {
            Intrinsics.i(args, "args");
            // Output goes ahead if this logger was created enabled or the build is debuggable;
            // otherwise the call ends here with no side effect.
            if (enabled || DebugConfig.INSTANCE.isDebuggable()) {
                AppLogger.dispatch(AppLogger.INSTANCE, tag, Log.DEBUG, e, message, Arrays.copyOf(args, args.length));
            }
        }

        public final void info(String message, Object... args) {
            Intrinsics.i(args, "args");
            infoWith(null, message, Arrays.copyOf(args, args.length));
        }

        public final void infoWith(Throwable e, String message, Object... args) {
            Intrinsics.i(args, "args");
            if (enabled || DebugConfig.INSTANCE.isDebuggable()) {
                AppLogger.dispatch(AppLogger.INSTANCE, tag, Log.INFO, e, message, Arrays.copyOf(args, args.length));
            }
        }

        public final void verbose(String message, Object... args) {
            Intrinsics.i(args, "args");
            verboseWith(null, message, Arrays.copyOf(args, args.length));
        }

        public final void verboseWith(Throwable e, String message, Object... args) {
            Intrinsics.i(args, "args");
            if (enabled || DebugConfig.INSTANCE.isDebuggable()) {
                AppLogger.dispatch(AppLogger.INSTANCE, tag, Log.VERBOSE, e, message, Arrays.copyOf(args, args.length));
            }
        }

        public final void warn(String message, Object... args) {
            Intrinsics.i(args, "args");
            warnWith(null, message, Arrays.copyOf(args, args.length));
        }

        public final void warnWith(Throwable e, String message, Object... args) {
            Intrinsics.i(args, "args");
            if (enabled || DebugConfig.INSTANCE.isDebuggable()) {
                AppLogger.dispatch(AppLogger.INSTANCE, tag, Log.WARN, e, message, Arrays.copyOf(args, args.length));
            }
        }

        public final void error(String message, Object... args) {
            Intrinsics.i(args, "args");
            errorWith(null, message, Arrays.copyOf(args, args.length));
        }

        /**
         * Unlike the other levels, the shared counter goes up before the enabled check, so
         * suppressed errors are still counted.
         */
        public final void errorWith(Throwable e, String message, Object... args) {
            Intrinsics.i(args, "args");
            AppLogger.INSTANCE.getCounter().incrementAndGet();
            if (enabled || DebugConfig.INSTANCE.isDebuggable()) {
                AppLogger.dispatch(AppLogger.INSTANCE, tag, Log.ERROR, e, message, Arrays.copyOf(args, args.length));
            }
        }
    }

    static {
        INSTANCE = new AppLogger();
        recentLogs = new ArrayList<>();
        logBuffer$delegate = LazyKt.lazy(LogBufferFactory.INSTANCE);
        eventCounter = new AtomicLong(0L);
    }

    /**
     * Zero-argument function object for the lazy buffer; a single INSTANCE suffices since it holds
     * no state.
     */
    public static final class LogBufferFactory extends Lambda implements Function0 {

        public static final LogBufferFactory INSTANCE = new LogBufferFactory();

        public LogBufferFactory() {
            super(0);
        }

        @Override
        public final DateFormatHolder invoke() {
            return new DateFormatHolder();
        }
    }

    /**
     * Loggers made here start disabled, so they produce output only when DebugConfig reports
     * debuggable.
     */
    public static final TaggedLogger create(String... component) {
        Intrinsics.i(component, "tags");
        return createTagged(Arrays.copyOf(component, component.length), false);
    }

    public final AtomicLong getCounter() {
        return eventCounter;
    }

    public static final TaggedLogger createTagged(String[] component, boolean debug) {
        Intrinsics.i(component, "tags");
        String tag = INSTANCE.joinTags(Arrays.copyOf(component, component.length));
        // TaggedLogger is abstract, so each call creates a new empty anonymous subclass.
        return new TaggedLogger(tag, debug) {
        };
    }

    /**
     * Static entry the level methods use; it forwards unchanged to the instance's log.
     */
    public static final void dispatch(AppLogger appLogger, String tag, int priority, Throwable throwable, String message, Object... args) {
        appLogger.log(tag, priority, throwable, message, args);
    }

    public final void log(String tag, int priority, Throwable throwable, String message, Object... args) {
        // Priorities below 6, which covers verbose through warn, are dropped while LogSink is
        // disabled; error passes regardless.
        if (!LogSink.isEnabled() && priority < 6) {
            return;
        }

        // Single-letter level names; any other priority shows as its number, e.g. 7 becomes "7".
        String levelName = switch (priority) {
            case Log.VERBOSE -> "V";
            case Log.DEBUG -> "D";
            case Log.INFO -> "I";
            case Log.WARN -> "W";
            case Log.ERROR -> "E";
            default -> String.valueOf(priority);
        };

        // Formatting happens only when args is non-empty, so a message like "100%" with no args is
        // kept as is. Locale.ROOT keeps number output independent of the device locale. With args
        // but a null message, the message stays null.
        if (args != null && args.length != 0) {
            if (message != null) {
                Locale locale = Locale.ROOT;
                Object[] objArr = Arrays.copyOf(args, args.length);
                message = String.format(locale, message, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.h(message, "format(locale, this, *args)");
            } else {
                message = null;
            }
        }

        xs.a_2.a.c(tag).b(priority, throwable, message);

        // When a throwable is present, its full stack trace follows a newline; a null message then
        // shows as the text null at the start of this line.
        String logContent = message;
        if (throwable != null) {
            String stackTrace = StackTraces.stackTraceToString(throwable);
            if (stackTrace != null) {
                logContent += "\n" + stackTrace;
            }
        }

        // Skip memory buffer if no content
        if (message == null && throwable == null) {
            return;
        }

        synchronized (recentLogs) {
            // Once 200 entries are held, the oldest is removed before adding, so the list never
            // grows past 200.
            if (recentLogs.size() >= 200 && !recentLogs.isEmpty()) recentLogs.remove(0);
            recentLogs.add(TuplesKt.to(Long.valueOf(System.currentTimeMillis()), levelName + "/" + tag + ": " + logContent));
        }

        // The listener receives the formatted message without the stack trace, and it is not
        // reached when both message and throwable were null.
        LogSink.Listener sink = LogSink.getListener();
        if (sink != null) {
            sink.onLog(priority, tag, message, throwable);
        }
    }

    /**
     * Joins the parts with a colon and adds no trailing separator, e.g. ("Core", "Net") gives
     * "Core:Net"; no parts give an empty string.
     */
    public final String joinTags(String... component) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int length = component.length; i < length; length = length) {
            sb.append(component[i]);
            if (i < component.length - 1) {
                sb.append(":");
            }
            i++;
        }
        String string = sb.toString();
        Intrinsics.h(string, "sb.toString()");
        return string;
    }
}
