package daltalix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventAgeFilter {

    /**
     * @param events the Json array to be filtered
     * @param cacheDuration time in seconds.
     * @return filtered json array
     */
    public static final JSONArray filterByAge(final JSONArray events, int cacheDuration) {
        // Events are expected oldest first, so one old event at index 0 is enough to trigger a
        // scan from the newest end.
        final JSONArray filteredEvents = new JSONArray();
        int firstKeptIndex = events.length();

        if (events.length() == 0) {
            return filteredEvents;
        }

        Log2.logVerbose("Age filtering " + events.length() + " events.");

        try {
            // if an event is [x,y] with x being older than y, then index state x<y;
            final long currentTimeSeconds = System.currentTimeMillis() / 1000L;
            // last timestamp to be kept
            final long minimumTimeStamp = currentTimeSeconds - cacheDuration;
            // Example: at 100000 s with cacheDuration 86400 the minimum is 13600; an event stamped
            // 13600 is kept, 13599 is dropped.
            DebugLog.logDebug("Current timestamp: " + currentTimeSeconds);
            DebugLog.logDebug("Current cache time: " + cacheDuration);
            DebugLog.logDebug("Minimum age: " + minimumTimeStamp);

            // The event at index zero is checked first; if it is missing or recent enough, all events are kept.
            final JSONObject oldestEvent = events.optJSONObject(0);
            if (oldestEvent == null || EventJson.getTimestamp(oldestEvent) >= minimumTimeStamp) {
                // No events needed to be removed, we shortcut the logic here and return the input array.
                Log2.logVerbose("No events removed. All events were created in the last " + cacheDuration + " seconds.");
                return events;
            }

            DebugLog.logDebug("Filtering needed.");

            // We check events from the end of the array until an event is older than the minimum time stamp.
            for (int i = events.length() - 1; i >= 0; i--) {
                // Kept events are copied afterwards in input order; the scan stops at the first
                // event that is too old.
                final JSONObject currentEvent = events.getJSONObject(i);

                final long currentEventAge = EventJson.getTimestamp(currentEvent);

                if (currentEventAge >= minimumTimeStamp) {
                    // Remember it as the oldest event to keep
                    firstKeptIndex = i;
                } else {
                    break;
                }
            }
        } catch (final JSONException jsone) {
            // On an exception the events collected so far are returned, so one bad event shortens
            // the result instead of failing the call.
            Log2.logWarning(jsone + " when age filtering events:" + jsone.getMessage());
        } catch (final Exception e) {
            Log2.logWarning(e + " when age filtering events:" + e.getMessage());
        }

        for (int i = firstKeptIndex; i < events.length(); i++) {
            filteredEvents.put(events.opt(i));
        }

        // Log.
        if (filteredEvents.length() == 0) {
            Log2.logVerbose("All " + events.length() + " events enqueued for dispatching are older than " + cacheDuration + " s. All events will be deleted");
        } else {
            Log2.logVerbose("Removed " + (events.length() - filteredEvents.length()) + " events that are older than " + cacheDuration + "s");

            Log2.logVerbose("Keeping " + filteredEvents.length() + " filtered events out of " + events.length() + " total enqueued events.");
        }

        return filteredEvents;
    }

}
