/*
 * Factory that hands out a new Clock on every get, with one shared provider kept in a nested
 * holder class.
 */
package app.core2;

import app.core2.Factory;

public final class ClockProvider implements Factory<Clock> {
    public static ClockProvider getInstance() {
        return ClockProviderHolder.instance();
    }

    public static Clock createClock() {
        return new Clock();
    }

    @Override
    public Clock get() {
        return createClock();
    }

    /**
     * Keeping the singleton in a nested class defers its creation until getInstance first touches
     * the holder.
     */
    public abstract static class ClockProviderHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();

        public static ClockProvider instance() {
            return INSTANCE;
        }
    }
}
