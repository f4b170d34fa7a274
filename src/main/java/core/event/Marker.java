/*
 * Declares an empty interface; implementing it adds a type but no methods.
 */
package core.event;

public interface Marker {
}
