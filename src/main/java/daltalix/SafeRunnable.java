/*
 * Subclasses put their work in execute. run catches any Exception it throws, so nothing escapes,
 * and logs the exception with its full stack trace; Errors are not caught.
 */
package daltalix;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class SafeRunnable implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception ex) {
            Log2.error("An unexpected Exception has been thrown. Please report the following stacktrace to Example Analytics.\n");
            Log2.error("Example Analytics library version 2.4.0(706)\n");

            try {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                printWriter.close();

                Log2.error(writer.toString());
            } catch (Exception exx) {
                // The stack trace is printed directly only when it can't be turned into a string,
                // and only in debug mode.
                if (TrackingSession.isDebugEnabled())
                    ex.printStackTrace();
            }
        }
    }
}
