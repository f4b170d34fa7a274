/*
 * Exposes one shared instance through the static INSTANCE field and declares nothing else.
 */
package app.cast.framework;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
