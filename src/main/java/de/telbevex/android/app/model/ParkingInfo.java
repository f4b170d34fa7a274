/*
 * Describes one parking site whose public fields fromJson fills from a JSON object and callers
 * read directly. Opening times go into the workingTime table under the keys monday, saturday,
 * sunday and access_times, and getWorkingTime renders that table as German display text.
 */
package de.telbevex.android.app.model;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingInfo {

    public int id;
    public String name;
    public String street;
    public String house_no;
    public double latitude;
    public double longitude;
    /**
     * Only fromJson fills this, and only with the four keys it copies; entries stay in place
     * across later calls.
     */
    public Hashtable<String, String> workingTime = new Hashtable<String, String>();
    public int type;
    public String fees;
    public String currency;
    public String parking_description;
    public String houseno_description;
    public String city;
    public String zipcode;

    private static final String JSON_KEY_ACCESS_TIMES = "access_times";

    /**
     * Each field is set only when its key is present, so absent keys keep whatever the object
     * already held and a second call merges into the first. Other values are read without a
     * fallback, so a wrongly typed one throws JSONException; id and type are the two exceptions.
     */
    public void fromJson(JSONObject item) throws JSONException {
        if(item.has("id")) {
            try {
                id = item.getInt("id");
            }
            catch (JSONException e) {
                // An id that cannot be read as an int becomes 0 instead of ending the parse.
                id = 0;
            }
        }
        if(item.has("name")) {
            name = item.getString("name");
        }
        if(item.has("street")) {
            street = item.getString("street");
        }
        if(item.has("house_no")) {
            house_no = item.getString("house_no");
        }
        if(item.has("latitude")) {
            latitude = item.getDouble("latitude");
        }
        if(item.has("longitude")) {
            longitude = item.getDouble("longitude");
        }
        // Only these four keys of work_time are copied; any other entries in it are ignored.
        if(item.has("work_time")) {
            JSONObject workTime = item.getJSONObject("work_time");
            if(workTime.has("monday")) {
                workingTime.put("monday", workTime.getString("monday"));
            }
            if(workTime.has("saturday")) {
                workingTime.put("saturday", workTime.getString("saturday"));
            }
            if(workTime.has("sunday")) {
                workingTime.put("sunday", workTime.getString("sunday"));
            }
            if(workTime.has(JSON_KEY_ACCESS_TIMES)) {
                workingTime.put(JSON_KEY_ACCESS_TIMES, workTime.getString(JSON_KEY_ACCESS_TIMES));
            }
        }
        if(item.has("type")) {
            try {
                type = item.getInt("type");
            }
            catch (JSONException e) {
                // A type that cannot be read as an int falls back to 1.
                type = 1;
            }
        }
        if(item.has("fees")) {
            fees = item.getString("fees");
        }
        if(item.has("currency")) {
            currency = item.getString("currency");
        }
        // The JSON key description feeds parking_description.
        if(item.has("description")) {
            parking_description = item.getString("description");
        }

        if(item.has("city")) {
            city = item.getString("city");
        }

        if(item.has("houseno_description")) {
            houseno_description = item.getString("houseno_description");
        }

        if(item.has("zipcode")) {
            zipcode = item.getString("zipcode");
        }
    }


    /**
     * An empty table gives an empty string. Otherwise an access-times paragraph is written only
     * when that entry is non-empty, followed by the weekday, Saturday and Sunday lines in that
     * order, each ending in a newline. With access_times 6-22 the text starts "Einfahrtszeiten:
     * 6-22" followed by a blank line.
     */
    public String getWorkingTime() {
        if(workingTime.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String accessTimes = workingTime.get(JSON_KEY_ACCESS_TIMES);
        if(accessTimes != null && !accessTimes.isEmpty()) {
            builder.append("Einfahrtszeiten: ");
            builder.append(accessTimes);
            builder.append("\n\n");
        }
        builder.append("Montag-Freitag: ");
        builder.append(workingTime.get("monday"));
        builder.append("\n");
        builder.append("Samstag: ");
        builder.append(workingTime.get("saturday"));
        builder.append("\n");
        builder.append("Sonntag: ");
        builder.append(workingTime.get("sunday"));
        builder.append("\n");

        return builder.toString();
    }

}
