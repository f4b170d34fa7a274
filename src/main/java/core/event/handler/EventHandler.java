/*
 * Declares callbacks for Events lifecycle notices, element batches, flushing and closing, all
 * typed to one Model subtype.
 */
package core.event.handler;

import java.util.Set;

import model.Element;
import model.Events;
import model.Model;

public interface EventHandler<T extends Model> {
    void onStart(Events.Start<T> start);
    void onFinish(Events.Finish<T> finish);
    void onRemove(Events.Remove<T> remove);
    void onReset(Events.Reset<T> reset);
    void flush();
    void onFailure(Events.Failure<T> failure);
    void onSuccess(Events.Success<T> success);
    /**
     * The wildcard accepts a set of any Element<T> subtype.
     */
    void onBatch(Set<? extends Element<T>> batch);
    void close();
}
