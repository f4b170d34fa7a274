package daltalix;

import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsentFilter {

    /**
     * @param eventsToDispatch     JSONArray containing IOLEvents
     * @param sharedPreferences    preferences holding the IABTCF_gdprApplies value
     * @param requiredAccessPermissions
     * @return A JSONArray containing all events which didn't have a consent string at all or passed the consent validation against the specific vendor.
     * IOLEvents without a consent property are always considered as approved.
     */
    public static JSONArray filterByConsent(JSONArray eventsToDispatch, SharedPreferences sharedPreferences,
                                            List<Integer> requiredAccessPermissions) {

        JSONArray consentFilteredJSONArray = new JSONArray();

        if (eventsToDispatch.length() == 0) {
            return consentFilteredJSONArray;
        }

        Log2.info("Consent filtering " + eventsToDispatch.length() + " events.");

        for (int i = 0; i < eventsToDispatch.length(); i++) {
            JSONObject iolEvent;
            try {
                iolEvent = eventsToDispatch.getJSONObject(i);

                /*
                The consentstring is uninformative unless the fields gdprApplies value is equal to 1
                This is checked, and if it is not, a fixed consent string is set and the event is kept
                 */
                boolean gdprApplies = sharedPreferences.getInt("IABTCF_gdprApplies", 1) == 1;
                if (!gdprApplies) {
                    // The event is changed in place, so the caller's array also shows the replaced
                    // consent.
                    iolEvent.put("consent", "0303FF03FF");
                    consentFilteredJSONArray.put(iolEvent);
                    continue;
                }

                // Here only events which pass consent validation are added to the consentFilter array
                if (!iolEvent.has("consent")) {
                    consentFilteredJSONArray.put(iolEvent);
                } else {
                    String consent = iolEvent.getString("consent");
                    // An empty consent string is kept like a missing one and is not validated.
                    if (consent.isEmpty()) {
                        consentFilteredJSONArray.put(iolEvent);
                    } else if (ConsentValidator.isFlagSet(consent, requiredAccessPermissions)) {
                        consentFilteredJSONArray.put(iolEvent);
                    }
                }
            } catch (JSONException e) {
                // An event that cannot be read or that throws is dropped silently, apart from the
                // warning, and counts as removed in the totals below.
                Log2.warn(e + " when consent filtering events:" + e.getMessage());
            } catch (Exception any) {
                Log2.warn(any + " when consent filtering events:" + any.getMessage());
            }
        }

        // This also applies when every event was dropped because of exceptions, not only by
        // validation.
        if (consentFilteredJSONArray.length() == 0) {
            Log2.info("All " + eventsToDispatch.length() + " events enqueued for dispatching did not pass the consent validation and will be deleted.");
        } else {
            int removedEventsCount = eventsToDispatch.length() - consentFilteredJSONArray.length();
            Log2.info("Removed " + removedEventsCount + " events that did not pass the consent validation.");
            Log2.info("Keeping " + consentFilteredJSONArray.length() + " consent filtered events out of " + eventsToDispatch.length() + " total enqueued events.");
        }

        return consentFilteredJSONArray;
    }
}
