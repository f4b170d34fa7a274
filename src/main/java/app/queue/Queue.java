package app.queue;

import java.security.NoSuchAlgorithmException;

/**
 * Minimal queue contract; callers of poll must handle NoSuchAlgorithmException.
 */
public interface Queue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T item);

    T poll() throws NoSuchAlgorithmException;
}
