/*
 * Declares a final class that has no members at all.
 */
package app.core2;

public final class EmptyModule {
}
