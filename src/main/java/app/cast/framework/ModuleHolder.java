/*
 * Empty final class; it declares no state or behaviour of its own.
 */
package app.cast.framework;

public final class ModuleHolder {
}
