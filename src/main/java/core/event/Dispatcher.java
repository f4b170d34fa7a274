/*
 * Registers callbacks per message class; handlers for any supertype of T are accepted.
 */
package core.event;

public interface Dispatcher {
    <T> void subscribe(Class<T> messageClass, Callback<? super T> handler);
}
