/*
 * Builds the JSON form of one Event2 at construction time and stores it together with two labels
 * copied from the event. The object always gets the event's identifier, state and the current
 * time. It gets network, consent, autoConsentState, category, comment and parameter entries only
 * when each has a value. A failure inside the try is logged and leaves json holding whatever had
 * already been added.
 */
package daltalix;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Event as JSONData.
 */
public final class EventJson {

    public final String eventName;
    public final String eventKind;
    public final JSONObject json;

    public EventJson(final Event2 event, String anonymousUuid, ValidationResult autoConsentState) {
        this.eventName = event.kind;
        this.eventKind = event.state;

        this.json = new JSONObject();
        try {
            this.json.put("identifier", event.getIdentifier());
            this.json.put("state", event.getState());
            // seconds with millisecond precision
            this.json.put("timestamp", new BigDecimal(System.currentTimeMillis() / 1000D)
                    .setScale(3, 3));
            NetworkUtils.ConnectionType networkType = NetworkUtils.getConnectionType(event.context);
            if (networkType != NetworkUtils.ConnectionType.NONE) {
                this.json.put("network", networkType.getName());
            }

            if (anonymousUuid != null) {
                this.json.put("consent", anonymousUuid);
            }

            if (autoConsentState != null) {
                // Sent as the enum's ordinal, so reordering the ValidationResult constants changes
                // the value on the wire.
                this.json.put("autoConsentState", autoConsentState.ordinal());
            }

            // putOpt only adds non-null values
            this.json.putOpt("category", event.getCategory());
            this.json.putOpt("comment", event.getComment());

            if (event.getCustomParameters() != null) {
                // Convert custom parameters to JSON string
                JSONObject jCustomParameters = new JSONObject(event.getCustomParameters());

                // Custom parameters travel as one JSON string under customParameter inside the
                // event's own parameter map, which is created if absent; this modifies the Event2
                // passed in.
                if (event.getParameters() == null) {
                    event.initParameters(new HashMap<String, String>());
                }
                event.getParameters().put("customParameter", jCustomParameters.toString());
            }
            // if parameter is not null, add it
            if (event.getParameters() != null)
                this.json.putOpt("parameter", event.getParameters());

        } catch (JSONException ex) {
            Log2.error(ex + " when creating event(" + event.name + " " + event.kind + "): "
                    + ex.getMessage());
        } catch (Exception ex) {
            Log2.error(ex + " when creating event(" + event.name + " " + event.kind + "): "
                    + ex.getMessage());
        }
    }

    /**
     * Reads the timestamp back as whole seconds, dropping the fraction (1.500 gives 1), and
     * returns 0 when the key is missing.
     */
    public final static long getTimestamp(JSONObject json) {
        return json.optLong("timestamp", 0);
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getEventKind() {
        return this.eventKind;
    }

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public final String toString() {
        return json.toString();
    }

}
