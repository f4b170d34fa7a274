package daltalix;

import android.content.Context;

/** Turns an event into the JSON the session queues, with the consent it was logged under. */
public final class TrackerFactory {
    /**
     * The event is changed in place: its context is set before it is wrapped.
     */
    public static EventJson create(Context context, Event2 event, String consent, ValidationResult consentResult) {
        event.setContext(context);
        return new EventJson(event, consent, consentResult);
    }
}
