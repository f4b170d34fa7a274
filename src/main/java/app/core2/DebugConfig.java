package app.core2;

/** Whether the library logs at every level (a debug build of the library). */
public final class DebugConfig {
    /**
     * The only instance; it starts with logging at every level off.
     */
    public static final DebugConfig INSTANCE = new DebugConfig();

    /**
     * Off unless something sets it; isDebuggable only reads this field.
     */
    public boolean debuggable = false;

    public boolean isDebuggable() {
        return debuggable;
    }
}
