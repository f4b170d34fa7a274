package app.queue;

import gp.i_2;

/**
 * Only one abstract method is allowed; adding another breaks lambda implementations.
 */
@FunctionalInterface
public interface ValueSupplier<T> extends i_2<T> {
    @Override // gp.i_2
    T get();
}
