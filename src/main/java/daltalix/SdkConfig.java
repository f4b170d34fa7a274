package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The SdkConfig mirrors the JSON document of the SDK configuration.
 */
public final class SdkConfig {

    /**
     * The {@link JSONObject} structure of the cached version of this config.
     */
    public final JSONObject json;
    public final String formatVersion;
    public final Long configTtl;
    public final String configVersion;
    public final int hashing;
    public final int cacheSeconds;
    public final int maxBulkEvents;
    public final JSONObject activeEvents;
    public final String privacySetting;
    public final boolean offlineMode;
    public final JSONObject tcf;

    /**
     * Constructs a new instance of the {@link SdkConfig} by retrieving the values from the passed in {@link JSONObject}.
     *
     * @param jo a fully fledged {@link JSONObject}.
     */
    public SdkConfig(final JSONObject jo, final SessionType sessionType) throws JSONException {
        // Missing "configuration" or "tcf" objects throw JSONException, as does a tcf without
        // "vendors"; every other key falls back to a default.
        json = jo;

        final String defaultPrivacySetting = LinConstants.linName;
        final boolean isSzm = SessionConfig.isSzm(sessionType);
        // When the config has no offlineMode key, offline mode defaults to the result of isSzm for
        // this session type.
        final boolean defaultOfflineModeEnabled = isSzm;

        formatVersion = jo.optString("formatVersion", "1.0.0");
        configTtl = jo.optLong("configTtl", 86400);

        Log2.logDebug(jo.toString());
        final JSONObject config = jo.getJSONObject("configuration");

        final String configVersion = config.optString("configVersion", "1.0");
        final String privacySetting = config.optString("privacySetting", defaultPrivacySetting);
        final int hashing = config.optInt("hashing", 0);
        final int cache = config.optInt("cache", 86400);
        final int bulkEvents = config.optInt("maxBulkEvents", 50);

        JSONObject activeEvents = config.optJSONObject("activeEvents");
        if (activeEvents == null) {
            // create empty activeEvents if the configuration has none
            activeEvents = new JSONObject();
        }

        final JSONObject tcf = config.getJSONObject("tcf");
        if (!tcf.has("vendors")) {
            throw new JSONException("TCF vendors are missing in configuration");
        }
        final boolean offlineMode = config.optBoolean("offlineMode", defaultOfflineModeEnabled);

        this.configVersion = configVersion;
        this.cacheSeconds = cache;
        this.maxBulkEvents = bulkEvents;
        this.hashing = hashing;
        this.activeEvents = activeEvents;
        this.privacySetting = privacySetting;
        this.offlineMode = offlineMode;
        this.tcf = tcf;
    }

    public static SdkConfig fromStream(final InputStream stream, final boolean shouldClose,
                                       final SessionType sessionType) throws JSONException {
        // The \A delimiter makes Scanner return the whole stream as one token; an empty stream
        // throws NoSuchElementException from next().
        final Scanner jsonText = new Scanner(stream).useDelimiter("\\A");
        final String jsonString = jsonText.next();

        // A top-level JSON array or literal fails this cast with ClassCastException, not
        // JSONException.
        final JSONObject jo = (JSONObject) new JSONTokener(jsonString).nextValue();

        // Closing happens after parsing; a close error is logged, not thrown.
        if (shouldClose) {
            try {
                stream.close();
            } catch (final Exception e) {
                DebugLog.logInfo(e + " while closing inputstream in fromInputStream");
            }
        }

        return new SdkConfig(jo, sessionType);
    }

    public static void deleteCachedConfig(final Context context, final SessionType sessionType) {
        final File rootDir = new File(context.getFilesDir(), "daltalix");

        if (rootDir.exists()) {
            // The session-type prefix keeps one cached config file per session type.
            final File file = new File(rootDir, SessionConfig.getPrefix(sessionType) + "config.dat");
            CrcFiles.deleteFiles(file);
        }
    }

    /**
     * Loads a cached configuration file stored on the filesystem in the context's private files directory.
     *
     * @param context the Application Context used to refer to the private files direcotry.
     * @return an instance of the cached version of the configuration file.
     * @throws FileNotFoundException if no valid cached configuration could be loaded.
     */
    public static SdkConfig loadCachedConfig(final Context context, final SessionType sessionType) throws FileNotFoundException {
        // Every failure, including a CRC mismatch or a parse error, ends in FileNotFoundException,
        // so callers handle one exception type.
        final File rootDir = new File(context.getFilesDir(), "daltalix");
        FileInputStream fis = null;

        try {

            final File file = new File(rootDir, SessionConfig.getPrefix(sessionType) + "config.dat");
            fis = new FileInputStream(file);
            final Scanner jsonText = new Scanner(fis).useDelimiter("\\A");
            final String jsonString = jsonText.next();

            final JSONObject jo = (JSONObject) new JSONTokener(jsonString).nextValue();

            if (jsonString.length() > 0) {
                // The config is used only if CrcFiles confirms the checksum for this text;
                // otherwise the file is left in place and the method throws.
                if (CrcFiles.checkCrc(file, jsonString, sessionType)) {
                    try {
                        return new SdkConfig(jo, sessionType);
                    } catch (final Exception e) {
                        Log2.logError(e + " when parsing Config(" + file.getName() + "):" + e.getMessage());
                    }
                } else {
                    Log2.logError("CRC check on Config(" + file.getName() + ") failed! Discarding corrupted events!");
                }
            }
        } catch (final FileNotFoundException fnoe) {
            // no cached config; reported by the exception thrown below
        } catch (final Exception e) {
            Log2.logError(e + " when reading Config: " + e.getMessage());

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (final IOException e) {
                    DebugLog.logWarning(e + " while closing IOLStats inputstream");
                }
            }
        }

        throw new FileNotFoundException();
    }

    /**
     * Loads the configuration file that ships with the iom sdk in the resources folder under res/raw/
     */
    public static SdkConfig loadDefaultConfig(final Context context, final SessionType sessionType) {

        try {
            // A missing resource gives id 0, and openRawResource then throws
            // Resources.NotFoundException, which is reported as a missing file.
            final int resId = findDefaultConfigId(context, sessionType);

            return SdkConfig.fromStream(context.getResources().openRawResource(resId), true, sessionType);
        } catch (Exception e) {
            if (e instanceof JSONException) {
                Log2.logError("The DaltaLix default config file is invalid! Please contact DaltaLix for further assistance.");
            } else {
                Log2.logError("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
            }
            Log2.logError(e.getMessage());
            e.printStackTrace();
        }

        // Null is returned when the bundled config is absent or invalid, so loadConfig can return
        // null too.
        return null;
    }

    public static int findDefaultConfigId(Context context, SessionType sessionType) {

        // Looks up "<package>:raw/<prefix>daltalix_lib_config"; getIdentifier returns 0 when no
        // such resource exists.
        return context.getResources().getIdentifier(
                context.getPackageName() + ":" + "raw" + "/" + SessionConfig.getPrefix(sessionType) + "daltalix_lib_config",
                null,
                null
        );
    }

    /**
     * Loads an existing config. If no config exists, it will load the default config.
     *
     * @param context the Application Context used to refer to the private files direcotry.
     * @return an instance of the SdkConfig.
     */
    public static SdkConfig loadConfig(final Context context, final SessionType sessionType) {
        SdkConfig config;

        try {
            // The cached config takes precedence over the bundled one whenever it loads and passes
            // the CRC check.
            config = SdkConfig.loadCachedConfig(context, sessionType);
        } catch (final Exception e) {
            Log2.logError("No cached config file found. Using default config from resources.");
            config = SdkConfig.loadDefaultConfig(context, sessionType);
        }

        return config;
    }

    /**
     * Convenience method for checking, if a default config exists for given sessionType.
     * @param context to check resources.
     * @param sessionType whose config we check for default file.
     * @return true if the file exists in the app's 'raw' resources.
     */
    public static boolean hasDefaultConfig(Context context, SessionType sessionType) {
        return (findDefaultConfigId(context, sessionType) != 0);
    }

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    /*
    Checks whether the given category (or "*") is listed in the active events for the given type.
     */
    public boolean isAllowed(String type, String category) {
        // A missing type key makes getJSONArray throw, which yields false; "*" allows every
        // category, e.g. {"T":["*"]} allows any category of type T.
        boolean isAllowed = false;

        if (activeEvents != null) {
            try {
                JSONArray allowedValues = activeEvents.getJSONArray(type);

                if (allowedValues != null) {
                    for (int i = 0; i < allowedValues.length(); i += 1) {
                        String current = allowedValues.getString(i);

                        if (current.equals("*") || current.equals(category)) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                // ignore, just return false
            }
        } else {
            Log2.logError("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }

        return isAllowed;
    }


    /**
     * Returns the time to live of the configuration.
     *
     * @return the TTL for this configuration.
     */
    public Long getConfigTtl() {
        return configTtl;
    }

    /**
     * Returns the version info of the configuration.
     *
     * @return the version of the configuration.
     */
    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * Returns the hashing mode of the configuration.
     *
     * @return the hashing mode for this configuration.
     */
    public HashingMode getHashingMode() {
        return HashingMode.fromValue(hashing);
    }

    /**
     * Indicates how many events will be dispatched per Payload
     *
     * @return the number of events per payload
     */
    public int getMaxBulkEvents() {
        return maxBulkEvents;
    }

    /**
     * Checks for Offline-Mode enabled state
     *
     * @return true if offline mode is enabled, false if disabled
     */
    public boolean isOfflineMode() {
        return offlineMode;
    }

    /**
     * Provides all existing TCF vendor IDs
     *
     * @return list of TCF vendor ids as Integer
     */
    public List<Integer> getVendors() {
        final List<Integer> vendors = new ArrayList<>();
        final JSONArray vendorList = tcf.optJSONArray("vendors");
        if (vendorList == null) return vendors;

        // A non-integer entry stops reading; vendors read before it are still returned.
        try {
            for (int i = 0; i < vendorList.length(); i++) {
                vendors.add(vendorList.getInt(i));
            }
        } catch (JSONException e) {
            final String msg = e + " when reading Config: " + e.getMessage();
            Log2.logError(msg);
        }

        return vendors;
    }

    public void saveCachedConfig(final Context context, final SessionType sessionType) {
        final File rootDir = new File(context.getFilesDir(), "daltalix");

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        final File file = new File(rootDir, SessionConfig.getPrefix(sessionType) + "config.dat");

        // The raw JSON is written, not the defaulted fields, so defaults are applied again on the
        // next load.
        CrcFiles.writeJson(file, json);
    }

    /**
     * @return the status of the offline mode flag
     */
    public boolean isOfflineModeEnabled() {
        return offlineMode;
    }

    /**
     * Checks if the TCF value `automaticProcess` is enabled.
     *
     * @return `true` if the tcf is automatically collected. Returns `false` if the {@link #json} doesn't have the tcf section or the value isn't set.
     */
    public boolean isAutomaticProcess() {
        if (tcf == null) {
            Log2.logError("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
            return false;
        }

        try {
            // getBoolean throws for a missing or non-boolean value, which is logged and treated as
            // false.
            return tcf.getBoolean("automaticProcess");
        } catch (JSONException e) {
            Log2.logError(e + " when reading Config: " + e.getMessage());
            return false;
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public enum HashingMode {
        MD5(0),
        MD5_SHA256(1),
        SHA256(2);

        public int value;

        HashingMode(int value) {
            this.value = value;
        }

        /**
         * Matches the numeric "hashing" value, e.g. 1 gives MD5_SHA256, while 3 or -1 give MD5.
         */
        public static HashingMode fromValue(int value) {
            for (HashingMode mode : HashingMode.values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            // if no match, return the first mode as default.
            return MD5;
        }

        public int getValue() {
            return value;
        }
    }
}
