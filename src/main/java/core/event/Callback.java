/*
 * Declares a single-method callback that receives a LocationBaseActivity parameterised by T.
 */
package core.event;

public interface Callback<T> {
    void handle(LocationBaseActivity<T> message);
}
