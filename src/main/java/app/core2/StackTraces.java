/*
 * Renders a throwable's printed stack trace into a string and returns it.
 */
package app.core2;

import java.io.PrintWriter;
import java.io.StringWriter;
import kotlin.io.CloseableKt;
import pq.Intrinsics;

public abstract class StackTraces {
    public static final String stackTraceToString(Throwable th) {
        Intrinsics.i(th, "<this>");
        // 256 is only the starting buffer size; the buffer grows for longer traces.
        StringWriter stringWriter = new StringWriter(256);
        try {
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            try {
                th.printStackTrace(printWriter);
                printWriter.flush();
            } catch (Throwable e) {
                // closeFinally closes the writer; if closing also fails, that failure is attached
                // to e as suppressed before e is rethrown.
                CloseableKt.closeFinally(printWriter, e);
                throw e;
            }
            CloseableKt.closeFinally(printWriter, null);
            stringWriter.flush();
        } catch (Throwable e) {
            CloseableKt.closeFinally(stringWriter, e);
            throw e;
        }
        CloseableKt.closeFinally(stringWriter, null);
        return stringWriter.toString();
    }
}
