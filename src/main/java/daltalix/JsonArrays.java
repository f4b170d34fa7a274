/*
 * Builds a new JSONArray holding the elements of all given arrays in order; for example, [1,2] and
 * [3] give [1,2,3].
 */
package daltalix;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrays {
    public static JSONArray concat(JSONArray... arrays) {
        JSONArray result = new JSONArray();
        // An error inside one array is logged; the elements copied before it are kept, and copying
        // continues with the next array.
        for (JSONArray arr : arrays) {
            try {
                for (int i = 0; i < arr.length(); i++) { // use length of supplied array, not initial array
                    result.put(arr.get(i));
                }
            } catch (JSONException ex) {
                Log2.logError(ex + " when concatenating json arrays: " + ex.getMessage());
            } catch (Exception ex) {
                Log2.logError(ex + " when concatenating json arrays: " + ex.getMessage());
            }
        }
        return result;
    }
}
