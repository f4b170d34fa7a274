package app.queue;

/**
 * Extends the basic queue with getLimit, which takes an int argument.
 */
public interface SizedQueue<T> extends Queue<T> {
    int getLimit(int value);
}
