package daltalix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Collects information about the device
 */
public final class DeviceInfo {

    /**
     * Holds only hashed values keyed by name or by name plus "SHA256"; the map is unmodifiable and
     * empty under PIO.
     */
    public final Map<String, String> identifiers;
    public final String packageName;
    public final String appVersionName;
    public final int appVersionCode;
    public final String screenSize;
    public final int screenDensity;
    public final int screenLayout;
    public final String language;
    public final String country;
    public final String osVersion;
    public final String deviceModel;
    public final String simOperator;

    /**
     * Sets up all the version and device info that is available before the first event is tracked.
     *
     * @param context        is used to query all numbers
     * @param privacySetting is used to decide, what data must be collected
     */
    public DeviceInfo(final Context context, final PrivacySetting privacySetting, final SdkConfig.HashingMode hashingMode) {
        // package name
        packageName = context.getPackageName();

        // version info
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            final String packageName = context.getPackageName();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            Log2.logWarning(e + " when trying to retrieve PackageInfo:" + e.getMessage());
        }

        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } else {
            // Placeholders used when package info cannot be read; -1 marks an unknown version
            // code.
            appVersionName = "0.0.0";
            appVersionCode = -1;
        }

        // Display
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Locale.US keeps ASCII digits, width first, e.g. "1080x1920".
        screenSize = String.format(Locale.US, "%sx%s", displayMetrics.widthPixels, displayMetrics.heightPixels);
        screenDensity = displayMetrics.densityDpi;
        // Only the screen size class bits of screenLayout are kept.
        screenLayout = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // language and country
        final Locale defaultLocale = Locale.getDefault();
        language = defaultLocale.getLanguage();
        country = defaultLocale.getCountry();

        // os version
        osVersion = Build.VERSION.RELEASE;

        // Device info
        deviceModel = String.format(Locale.US, "%s,%s,%s,%s,%s,%s", Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BRAND, Build.HARDWARE, Build.PRODUCT);
        String simOperator = null;
        final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            try {
                simOperator = telManager.getSimOperatorName();
            } catch (final SecurityException se) {
                Log2.logWarning(se + " while reading sim operator name: " + se.getMessage());
            }

            // The network operator name is used when the SIM name is null or empty; simOperator
            // stays null without a TelephonyManager or when both reads fail.
            if ((simOperator == null) || (simOperator.length() == 0)) {
                try {
                    simOperator = telManager.getNetworkOperatorName();
                } catch (final SecurityException se) {
                    Log2.logWarning(se + " while reading network operator name: " + se.getMessage());
                }
            }
        }
        this.simOperator = simOperator;

        final HashMap<String, String> deviceInfoMap = new HashMap<>();

        // With the PIO privacy setting no identifiers are collected.
        if ((privacySetting != null && privacySetting.equals(PrivacySetting.PIO))) {
            identifiers = Collections.unmodifiableMap(deviceInfoMap);
            identifiers.size();
            return;
        }

        // InstallationID
        final String installId = InstallationId.getInstallationId(context);
        if (installId != null) {
            addIdentifier(deviceInfoMap, "installationId", installId, hashingMode);
        }

        // Without the advertising client class, neither the advertising ID nor the Android ID is
        // collected.
        if (isAdvertisingAvailable()) {
            // Advertising Identifier
            final String advertisingId = AdvertisingIdHelper.getAdvertisingId(context);

            if (advertisingId != null) {
                addIdentifier(deviceInfoMap, "advertisingIdentifier", advertisingId, hashingMode);
            }

            // The Android ID is added when no advertising ID was obtained, or whenever optOut is
            // true.
            if (advertisingId == null || LogConfig.getOptOut()) {
                if (LogConfig.getOptOut()) {
                    Log2.logDebug("Device ids are enabled and will also be logged.");
                } else {
                    Log2.logDebug("Logging device ids because Google Play Services are not available on device.");
                }
                // Android ID
                final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId != null) {
                    addIdentifier(deviceInfoMap, "androidId", androidId, hashingMode);
                }
            }
        } else {
            Log2.logInfo("Google Play Services dependency configuration missing. Skip logging Advertising Identifier");
        }

        identifiers = Collections.unmodifiableMap(deviceInfoMap);
        identifiers.size();
    }

    /**
     * property addIdentifier method that handles different hashing logics.
     *
     * @param target the map to which we write the key/values.
     * @param key    the key that is used in the JSON.
     * @param value  then value to be hashed/appended
     * @param mode   the {@link SdkConfig.HashingMode} of the current config.
     */
    public final void addIdentifier(final Map<String, String> target, final String key, final String value, final SdkConfig.HashingMode mode) {
        // MD5 stores only key, MD5_SHA256 stores key and key + "SHA256", and SHA256 stores only
        // key + "SHA256", e.g. "androidIdSHA256".
        switch (mode) {
            case MD5:
                target.put(key, HashUtils.md5Hex(value));
                break;
            case MD5_SHA256:
                target.put(key, HashUtils.md5Hex(value));
                target.put(key + "SHA256", HashUtils.doubleHash(value));
                break;
            case SHA256:
                target.put(key + "SHA256", HashUtils.doubleHash(value));
                break;
            default:
                break;
        }
    }

    /**
     * Returns if the advertising google play services are available or not
     *
     * @return true if available, not otherwise
     */
    public final boolean isAdvertisingAvailable() {
        try {
            // Touches the Play Services class before looking up the advertising client.
            final int playServicesVersion = playservices.PlayServicesConstants.VERSION_CODE;
            // Only checks that the advertising client class can be loaded, not that Play Services
            // runs on the device.
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (final ClassNotFoundException e) {
            return false;
        }
    }
}
