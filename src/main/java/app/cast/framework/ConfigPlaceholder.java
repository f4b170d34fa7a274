/*
 * Declares an empty final class with no fields or methods.
 */
package app.cast.framework;

public final class ConfigPlaceholder {
}
