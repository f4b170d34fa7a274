/*
 * Picks the SDK configuration for a session type from four sources in turn: a config bundled in
 * resources when the debug-config build flag is on, a fresh download when the stored expiry date
 * has passed, the locally cached copy, and finally the bundled default. The nested ConfigExpiry
 * keeps the next-update date in a per-session file, and fetchConfig reads it before deciding
 * whether to contact the server. After a download or a 304 answer, the expiry is written again
 * from the config TTL. After any other status it is pushed a day ahead, so calls in the meantime
 * take the cache path. initConfigCache seeds the cache from resources when none exists yet.
 */
package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Checks to see whether CachedConfig is valid.
     * If Cache is expired (or not existing) this will try to fetch a new config file from IOLib
     * server.
     */
    public static SdkConfig fetchConfig(Context mContext, SessionType sessionType) {
        // Declared outside the try so the finally block can disconnect it on every exit path.
        HttpURLConnection conn = null;

        if (BuildConfig.DEBUG_CONFIG_ENABLED) {
            DebugLog.logTrace("DEBUG_CONFIG_ENABLED is enabled. Using local config file!!");
            return SdkConfig.loadDefaultConfig(mContext, sessionType);
        }

        Date cacheExpiry = ConfigExpiry.readExpiry(mContext, sessionType);
        JSONObject data = null;

        // A missing expiry file reads as the epoch, so a first run always counts as expired and
        // tries a download.
        if (new Date().after(cacheExpiry)) {
            Log2.logDebug("Cached config has expired on " + DateFormatter.format2(cacheExpiry));

            try {
                data = new PayloadBuilder(mContext, sessionType)
                        .addApplication()
                        .addLibrary()
                        .build();

            } catch (Exception ex) {
                Log2.logError(String.format("<%s> " + ex + " while building config file request: " + ex.getMessage(), sessionType));
                // Returns without touching the expiry date, so the next call will try the download
                // again.
                return SdkConfig.loadConfig(mContext, sessionType);
            }

            try {
                String mTargetUrl = SessionConfig.getConfigUrl(sessionType);
                Log2.logInfo(String.format("<%s> Downloading current IOLib config file... (" + mTargetUrl + ")", sessionType));

                URL url = new URL(mTargetUrl);
                conn = (HttpURLConnection) url.openConnection();
                // With setDoOutput(true) and a written body, HttpURLConnection sends the request
                // as a POST carrying the JSON payload.
                conn.setDoOutput(true);
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                conn.setRequestProperty("Content-type", "application/json");

                String jsonString = data.toString();
                Log2.logVerbose("JSON payload: " + jsonString);

                OutputStream os = conn.getOutputStream();

                os.write(jsonString.getBytes("UTF-8"));
                os.flush();
                os.close();

                // Reading the status code sends the request; only 2xx answers reach
                // getInputStream, because error statuses make it throw.
                int statusCode = conn.getResponseCode();
                Log2.logDebug("HTTP status code: " + statusCode);

                // Any server-side error text in this header is logged whatever the status code is.
                String iolError = conn.getHeaderField("IOLError");
                if (iolError != null) {
                    Log2.logErrorTagged("IOLError", iolError);
                }

                if (statusCode >= 200 && statusCode < 300) { //success

                    InputStream inputStream;
                    // Only "gzip" is unwrapped with GZIPInputStream; a body with any other
                    // encoding is read as it arrives.
                    if (conn.getContentEncoding() != null && conn.getContentEncoding().equals("gzip")) {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    } else {
                        inputStream = conn.getInputStream();
                    }

                    //parse result
                    SdkConfig result = SdkConfig.fromStream(inputStream, true, sessionType);

                    //cache config
                    result.saveCachedConfig(mContext, sessionType);
                    Log2.logInfo(String.format("<%s> Download successful. New config file has been cached.", sessionType.label));

                    // calculateExpiry both returns the date and persists it, so the next
                    // fetchConfig sees a valid cache until then.
                    Date next = ConfigExpiry.calculateExpiry(mContext, result.getConfigTtl(), sessionType);
                    Log2.logDebug(String.format("<%s> New config file will be valid until " + DateFormatter.format2(next), sessionType.label));

                    return result;
                } else if (statusCode == 304) {
                    //not modified

                    Log2.logInfo(String.format("<%s> Cached config is up to date.", sessionType));

                    //reload config
                    SdkConfig result = SdkConfig.loadConfig(mContext, sessionType);

                    //Log expiration date
                    Date next = ConfigExpiry.calculateExpiry(mContext, result.getConfigTtl(), sessionType);
                    Log2.logDebug(String.format("<%s> Updating config expiration date. Current config file will be valid until " + DateFormatter.format2(next), sessionType.label));

                    return result;
                } else {
                    // 86400 seconds become 86,400,000 ms, which is exactly the upper bound in
                    // calculateExpiry, so the value is not clamped.
                    Date next = ConfigExpiry.calculateExpiry(mContext, 86400L, sessionType);
                    Log2.logError(String.format("<%s> Error fetching current config file. Will try again, but not before " + DateFormatter.format2(next), sessionType.label));

                    //wait 24h for next retry (by postponing expire-date)
                    //when we come back here, cache is valid and we take that cache or default config
                }
            } catch (MalformedURLException e) {
                Log2.logError(String.format("<%s> " + e + " when creating url for sending events:" + e.getMessage(), sessionType.label));
            } catch (IOException e) {
                //fall through
            } catch (JSONException e) {
                Log2.logError(String.format("<%s> " + e + " while parsing config file from server: " + e.getMessage(), sessionType.label));
            } catch (NoSuchElementException e) {
                Log2.logError(String.format("<%s> " + e + " while parsing config file from server: " + e.getMessage(), sessionType.label));
            } catch (Exception e) {
                Log2.logError(String.format("<%s> " + e + " while fetching/parsing config file from server: " + e.getMessage(), sessionType.label));
            } catch (AssertionError ex) {
                Log2.logWarning(ex + " while fetchConfigFile()");
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Reached after a non-2xx, non-304 status or after any caught exception.
            Log2.logWarning(String.format("<%s> Download failed, trying to get config cache file.", sessionType.label));
        } else {
            Log2.logDebug(String.format("<%s> Cached config is still valid (until " + DateFormatter.format2(cacheExpiry) + ")", sessionType.label));
        }

        try {
            // FileNotFoundException is caught apart from other errors, so a missing cache and an
            // unreadable one log different messages; both fall back to the bundled config.
            SdkConfig result = SdkConfig.loadCachedConfig(mContext, sessionType);
            Log2.logInfoTagged("<%s> Found cached config file - using it.", sessionType.label);
            return result;
        } catch (FileNotFoundException e) {
            Log2.logErrorTagged("<%s> No cached config file found.", sessionType.label);
        } catch (Exception e) {
            Log2.logErrorTagged("<%s> " + e + " while reading config file from cache: " + e.getMessage(), sessionType.label);
        }

        Log2.logDebugTagged("<%s> No cached config file found. Using default config from resources.", sessionType.label);
        return SdkConfig.loadDefaultConfig(mContext, sessionType);
    }



    /**
     * Only a FileNotFoundException from the cache load triggers seeding from resources; any other
     * read error is logged and leaves the cache as it is. The expiry file is not changed here.
     */
    public static void initConfigCache(Context context, SessionType sessionType) {
        try {
            SdkConfig.loadCachedConfig(context, sessionType);
        } catch (FileNotFoundException e) {
            Log2.logInfo("No cached config file found - initializing config cache.");

            try {
                SdkConfig result = SdkConfig.loadDefaultConfig(context, sessionType);
                result.saveCachedConfig(context, sessionType);
                Log2.logInfo("Writing config file from resources to cache.");
            } catch (Exception ex) {
                Log2.logError(ex + " while reading config file from cache: " + ex.getMessage());
            }

        } catch (Exception e) {
            Log2.logError(e + " while reading config file from cache: " + e.getMessage());
        }
    }

    /**
     * Static helpers that store the next-update date as a serialized java.util.Date in one file
     * per session type. readExpiry and writeExpiry are static synchronized, so they share the
     * ConfigExpiry class lock.
     */
    public static class ConfigExpiry {

        /**
         * Calculates the next update date for the configuration file and writes the date to a file system.
         */
        public static Date calculateExpiry(Context mContext, Long configTtl, SessionType sessionType) {
            // configTtl is in seconds and is clamped to 10 s to 24 h in milliseconds. Example: a
            // TTL of 5 gives 5000 ms and is raised to 10000; a TTL of 100000 gives 100,000,000 ms
            // and is cut to 86,400,000.
            long expiryDiff = configTtl * 1000L;
            if (expiryDiff < 10000L) {
                DebugLog.logError("ConfigTTL(" + configTtl + "sec) smaller than MIN_CONFIG_TTL(10sec) - using MIN_CONFIG_TTL to calculate expiration date!");
                expiryDiff = 10000L;
            } if (expiryDiff > 86400000L) {
                DebugLog.logError("ConfigTTL(" + configTtl + "sec) larger than MAX_CONFIG_TTL(86400sec) - using MAX_CONFIG_TTL to calculate expiration date!");
                expiryDiff = 86400000L;
            }

            long expiryDate = System.currentTimeMillis() + expiryDiff;
            Date nextUpdateDate = new Date(expiryDate);

            writeExpiry(mContext, nextUpdateDate, sessionType);
            return nextUpdateDate;
        }

        /**
         * Retrieves the date of the next update for the config file.
         * This date may have been saved to the file system by writeExpiry().
         */
        public synchronized static Date readExpiry(Context mContext, SessionType sessionType) {
            // The epoch default means that a missing or unreadable file reports an expiry that has
            // already passed.
            Date lastUpdateDate = new Date(0);

            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getExpiryFile(mContext, sessionType)))) {
                lastUpdateDate = (Date) in.readObject();
            } catch (FileNotFoundException ignore) {
            } catch (Exception ex) {
                Log2.logWarning(ex + " while saving next update date for config file.");
            }
            return lastUpdateDate;
        }

        /**
         * Saves the date of the next update to a file system.
         */
        public synchronized static void writeExpiry(Context mContext, Date nextUpdateDate, SessionType sessionType) {
            // Overwrites the whole file with one serialized Date; failures are only logged, so the
            // caller still gets its date from calculateExpiry.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getExpiryFile(mContext, sessionType)))) {
                out.writeObject(nextUpdateDate);
            } catch (Exception ex) {
                Log2.logWarning(ex + " while saving next update date for config file.");
            }
        }

        /**
         * Returns the file that stores when the config file should next be updated.
         */
        public static File getExpiryFile(Context mContext, SessionType sessionType) {
            File root = new File(mContext.getFilesDir(), "daltalix");
            if (!root.exists()) root.mkdirs();

            // The session prefix keeps each session type's expiry file apart inside the shared
            // daltalix directory.
            return new File(root, SessionConfig.getPrefix(sessionType) + "config.ttl");
        }

        /**
         * Resets the ttl for the config file. On next call it will be downloaded again.
         */
        public static Date resetExpiry(Context context, SessionType sessionType) {
            // Writing the epoch makes the next fetchConfig treat the cache as expired and download
            // again.
            Date expire = new Date(0);
            writeExpiry(context, expire, sessionType);

            return expire;
        }
    }
}
