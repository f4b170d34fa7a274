/*
 * Stand-in for the Cast SDK's value transformer interface (the project's cast internals call it
 * transform.Transformer): turns one value into another.
 */
package transform;

public interface Transformer {
    Object apply(Object value);
}
