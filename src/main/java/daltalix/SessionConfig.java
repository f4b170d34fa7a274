/*
 * Maps a session type to its config URL string resource and to its key prefix. Any other value,
 * including null, gets an empty string from both methods. getConfigUrl reads the resource through
 * TrackingSession.getApplication().
 */
package daltalix;

import com.innomos.android.ams.R;

public class SessionConfig {

    public static boolean isSzm(SessionType sessionType) {
        return sessionType == SessionType.SZM;
    }

    public static String getConfigUrl(SessionType sessionType) {
        if (sessionType == SessionType.SZM) {
            return TrackingSession.getApplication().getString(R.string.measure_config_url_szm);
        } else if (sessionType == SessionType.OEWA) {
            return TrackingSession.getApplication().getString(R.string.measure_config_url_oewa);
        } else {
            return "";
        }
    }

    public static String getPrefix(SessionType sessionType) {
        if (sessionType == SessionType.SZM) {
            return "szm_";
        } else if (sessionType == SessionType.OEWA) {
            return "oewa_";
        } else {
            return "";
        }
    }
}
