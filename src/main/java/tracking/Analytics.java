/*
 * Analytics sink for user properties, events with a Bundle payload and timings; Timing and
 * Listener declare no methods.
 */
package tracking;

import android.os.Bundle;

public interface Analytics {
    interface Timing {
    }

    interface Listener  {
    }

    void setUserProperty(String propertyName, String value, Object source);

    void logEvent(String name, String event, Bundle url);

    Timing startTiming(String name, Listener listener);
}
