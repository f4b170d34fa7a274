package app.queue;

/**
 * Joins the limit-aware queue contract with ep.c_2 and adds no members.
 */
public interface ObservableQueue<T> extends SizedQueue<T>, ep.c_2 {
}
