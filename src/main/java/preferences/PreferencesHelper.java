package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default shared preferences, where a consent tool writes the IABTCF_* keys. */
public final class PreferencesHelper {
    public static SharedPreferences getDefaultPreferences(Context context) {
        // packageName plus "_preferences" is the file the platform's default shared preferences
        // use, so both reach the same data.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
