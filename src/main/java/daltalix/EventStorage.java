package daltalix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Handles the persistence of stored events and of events that are being sent.
 */
public final class EventStorage {

    public final File eventsFile;
    public final File sendingFile;

    /**
     * Both files sit in the same "daltalix" directory as the cached config, but unlike it they
     * carry no session-type prefix.
     */
    public EventStorage(final Context context) {
        final File files = new File(context.getFilesDir(), "daltalix");

        if (!files.exists()) {
            files.mkdirs();
        }

        eventsFile = new File(files, "events.dat");
        sendingFile = new File(files, "sending.dat");
    }


    public final JSONArray readArchive(final File file, final SessionType sessionType) {
        // Files of 2 MiB or more are deleted unread; e.g. 2,097,152 bytes gives exactly 2.0.
        if (file.exists() && (file.length() / 1024.0 / 1024.0) >= 2.0) {
            // The file is too big, so delete it.
            CrcFiles.deleteFiles(file);

            Log2.logError("Deleted archived events, since file size >= 2MB.");

            return new JSONArray();
        }

        // Sanity check to avoid dealing with unidentified data
        if (file.exists() && CrcFiles.isSessionInitialized(sessionType)) {

            final StringBuilder jsonBuilder = new StringBuilder();
            try {
                final BufferedReader br = new BufferedReader(new FileReader(file));

                String line;
                while ((line = br.readLine()) != null) {
                    // readLine drops line breaks, so the CRC is checked against the joined text.
                    jsonBuilder.append(line);
                }

                br.close();
                final String jsonString = jsonBuilder.toString();

                if (jsonString.length() <= 0) {
                    return new JSONArray();
                }

                // A CRC mismatch deletes the file, while a JSON parse failure only returns an
                // empty array and keeps the file.
                if (!CrcFiles.checkCrc(file, jsonString, sessionType)) {
                    Log2.logError("CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!");
                    CrcFiles.deleteFiles(file);

                    return new JSONArray();
                }

                try {
                    // A non-array top-level value fails the cast and is caught by the generic
                    // handler.
                    final JSONArray ja = (JSONArray) new JSONTokener(jsonString).nextValue();

                    return ja;
                } catch (final JSONException jsone) {
                    Log2.logError(jsone + " when parsing events(" + file.getName() + "):" + jsone.getMessage());
                } catch (final Exception e) {
                    Log2.logError(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
                }
            } catch (final FileNotFoundException fnoe) {
                Log2.logError(fnoe + " when unarchiving events(" + file.getName() + "):" + fnoe.getMessage());
            } catch (final IOException ioe) {
                Log2.logError(ioe + " when unarchiving events(" + file.getName() + "):" + ioe.getMessage());
            } catch (final Exception e) {
                Log2.logError(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
            } catch (final AssertionError e) {
                Log2.logError(e + " when unarchiving events(" + file.getName() + "):" + e.getMessage());
            }
        }

        return new JSONArray();
    }


    /**
     * Loads any previously saved events from persistent storage into a JSONArray.
     *
     * @return returns a JSONArray with the contents of the events archive, or an empty JSONArray if none can be read.
     */
    public JSONArray loadEvents(final SessionType sessionType) {
        return readArchive(eventsFile, sessionType);
    }

    public final boolean writeArchive(final File file, final JSONArray events, final SdkConfig sdkConfig) {

        final JSONArray filteredEvents;
        if(sdkConfig != null) {
            // Filter out all events that are older than the cacheDuration from the sdkConfig.
            filteredEvents = EventAgeFilter.filterByAge(events, sdkConfig.getCacheSeconds());
        } else {
            // Without a config the events are written unfiltered
            filteredEvents = events;
        }

        return CrcFiles.writeFile(file, filteredEvents.toString());
    }


    public boolean saveEvents(final JSONArray events, SdkConfig sdkConfig) {
        // Null input writes nothing and returns false, leaving the existing file as it is.
        if (events != null) {

            return writeArchive(eventsFile, events, sdkConfig);
        }

        return false;
    }

    /**
     * Loads the "queued" events.
     *
     * @return a JSONArray containing events
     */
    public JSONArray loadSendingEvents(final SessionType sessionType) {
        return readArchive(sendingFile, sessionType);
    }

    public void clearSending() {
        // Once sending.dat is deleted, hasSending returns false.
        if (hasSending()) {
            CrcFiles.deleteFiles(sendingFile);
        }
    }

    public boolean saveSending(final JSONArray payload, SdkConfig sdkConfig) {
        if (payload != null) {

            return writeArchive(sendingFile, payload, sdkConfig);
        }

        return false;
    }

    /**
     * Determines if there is a "previous sending failed task" to resume first.
     *
     * @return true if there is a file called "sending.dat" in the "daltalix" folder of the private files of this application.
     */
    public boolean hasSending() {
        return sendingFile.exists();
    }
}
