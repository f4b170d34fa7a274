package app.core2;

/** Loads a measurement's remote configuration. */
public final class Loader {
}
