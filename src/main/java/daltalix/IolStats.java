/*
 * Persists a JSON object of counters in a file under the app's daltalix directory, with integrity
 * checked through CrcFiles. load turns a missing, empty, corrupted or unparseable file into an
 * empty object. addDroppedEvents updates the overallDroppedEvents counter and writes the whole
 * object back through save.
 */
package daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class IolStats {
    /**
     * Used as the stats file name inside the daltalix directory.
     */
    private static final String CRC_FILENAME_SUFFIX = "9373037302820";

    public final JSONObject stats;
    public final Context context;

    public IolStats(Context context, JSONObject stats) {
        this.context = context;
        this.stats = stats;
    }

    public static IolStats load(Context context, SessionType sessionType) {
        FileInputStream iolStatsIs = null;
        try {
            File root = new File(context.getFilesDir(), "daltalix");
            File statFile = new File(root, CRC_FILENAME_SUFFIX);

            JSONObject resultObject;

            try {
                iolStatsIs = new FileInputStream(statFile);
                // The \A delimiter makes the whole stream one token. On an empty file next()
                // throws NoSuchElementException, which the outer generic catch logs before load
                // returns empty stats.
                String content = new java.util.Scanner(iolStatsIs).useDelimiter("\\A").next();
                if (content.length() > 0) {
                    // On a CRC mismatch the stored data is dropped entirely rather than partly
                    // used.
                    if (!CrcFiles.checkCrc(statFile, content, sessionType)) {
                        Log2.logError("CRC check on iol stats(" + statFile.getName() + ") failed! Discarding corrupted events!");
                        return new IolStats(context, new JSONObject());
                    }
                    try {
                        // A top-level value that is not an object fails the cast, and the generic
                        // catch below handles it.
                        resultObject = (JSONObject) new JSONTokener(content).nextValue();
                        return new IolStats(context, resultObject);
                    } catch (JSONException ex) {
                        Log2.logError(ex + " when parsing iol stats(" + statFile.getName() + "):" + ex.getMessage());
                    } catch (Exception ex) {
                        Log2.logError(ex + " when parsing iol stats(" + statFile.getName() + "):" + ex.getMessage());
                    }
                }

            } catch (FileNotFoundException ex) {
                // file might not exist
            } catch (Exception ex) {
                Log2.logError(ex + " when reading iol stats: " + ex.getMessage());
            }
        } finally {
            // The stream is closed on every path, including the early returns above.
            if (iolStatsIs != null) {
                try {
                    iolStatsIs.close();
                } catch (IOException ex) {
                    DebugLog.logWarning(ex + " while closing IOLStats inputstream");
                }
            }
        }

        return new IolStats(context, new JSONObject());
    }

    /**
     * Unlike load, save creates the directory, since it must exist before the file is written.
     */
    public static void save(Context context, JSONObject data) {
        File root = new File(context.getFilesDir(), "daltalix");
        if (!root.exists()) root.mkdirs();

        File statsFile = new File(root, CRC_FILENAME_SUFFIX);
        CrcFiles.writeJson(statsFile, data);
    }

    public long getDroppedEvents() {
        // A missing counter reads as 0.
        return this.stats.optLong("overallDroppedEvents", 0);
    }

    public void addDroppedEvents(long droppedEvents) {
        Log2.logDebugTagged("DaltaLix", "Add " + droppedEvents + " dropped events");

        // Example: a stored 5 plus 3 dropped gives 8. The file is rewritten on every call.
        droppedEvents += getDroppedEvents();

        try {
            this.stats.put("overallDroppedEvents", droppedEvents);
        } catch (JSONException ex) {
            Log2.logError(ex + " when incrementing overallDroppedEvents: " + ex.getMessage());
        } catch (Exception ex) {
            Log2.logError(ex + " when incrementing overallDroppedEvents: " + ex.getMessage());
        }

        save(context, stats);
    }
}
