/*
 * Returns the device's advertising identifier, or null when it can't or shouldn't be read.
 * getAdvertisingId switches on a status checked against Play services ConnectionResult constants,
 * and only SUCCESS goes on to getGoogleAdvertisingInfo; every other status logs a reason and
 * leaves the result null. getGoogleAdvertisingInfo also returns null when limit ad tracking is on,
 * when the id is null, or when the client call throws.
 */
package daltalix;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;

/**
 * Reads the Google advertising identifier.
 */
public final class AdvertisingIdHelper {

    /**
     * Returns the advertising identifier.
     * 
     * @param context
     * @return {@code String} - advertising identifier
     */
    public static String getAdvertisingId(final Context context) {
        String advertisingId = null;

        // Statuses not listed below reach default, which also logs and returns null.
        switch (eb.g_2.o().h(context)) {
        case ConnectionResult.SUCCESS:
            advertisingId = getGoogleAdvertisingInfo(context);
            break;
        case ConnectionResult.SERVICE_MISSING:
        case ConnectionResult.SERVICE_MISSING_PERMISSION:
            Log2.info("Google Play Services not available or missing permissions.");
            break;
        case ConnectionResult.SERVICE_UPDATING:
            Log2.info("Google Play Services are currently being updated on device. Retry after update completed.");
            break;
        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
        case ConnectionResult.SERVICE_DISABLED:
        case ConnectionResult.SERVICE_INVALID:
            Log2.info("Google Play Services invalid, out-of-date or disabled.");
            break;
        default:
            Log2.info("Google Play Services not available due to unknown error.");
            break;
        }

        return advertisingId;
    }

    private static String getGoogleAdvertisingInfo(final Context context) {
        String advertisingId = null;

        try {
            // Any exception from this Play services call is caught below, logged, and turned into
            // a null result.
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient
                    .getAdvertisingIdInfo(context);

            // LimitAdTracking
            if (adInfo.isLimitAdTrackingEnabled()) {
                // When the user limits ad tracking, the id is not read at all, so null is
                // returned.
                Log2.info("Limited AdTracking is enabled.");
            } else {
                advertisingId = adInfo.getId();

                if (advertisingId == null) {
                    Log2.info("Advertising ID is null.");
                }
            }
        } catch (Exception ex) {
            Log2.info("Failed to obtain advertising identifier due to unknown error in Google Play Services");
        }

        return advertisingId;
    }
}
