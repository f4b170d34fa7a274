/*
 * An empty final class that declares no members of its own.
 */
package app.cast.framework;

public final class PlaceholderHolder {
}
