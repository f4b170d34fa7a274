/*
 * Sends a batch of recorded events for one session type to that type's measurement URL and reports
 * the outcome to the session returned by TrackingSession.getSession(sessionType). run builds a
 * JSON payload with PayloadBuilder, gzips and Base64-encodes it into a single form field, and
 * posts it. Depending on how the request ends, it then either finishes the dispatch or re-enqueues
 * the events. The JSON response is parsed afterwards: handleConfigCodes applies a config code to
 * the session, and handleStatusCodes, only in debug mode, logs notify and error codes through the
 * static lookup tables.
 */
package daltalix;

import com.innomos.android.ams.R;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Dispatches recorded events to the tracking server.
 */
public final class EventDispatcher implements Runnable {

    /**
     * The batch to send; this same array is handed back to the session whenever it is re-enqueued.
     */
    public final JSONArray events;
    public final Context context;
    public final SessionType sessionType;
    /**
     * Passed to reenqueueWithRetry only on IOException or AssertionError; the other failure paths
     * call plain reenqueue and ignore it.
     */
    public final boolean retry;

    /**
     * Notify codes mapped to log text for handleStatusCodes; a status found in neither this table
     * nor errorMessages is not logged.
     */
    public static HashMap<String, String> notifyMessages = new HashMap<String, String>() {
        {
            put("N1", "No uuid found, anonymous usage.");
            put("N2", "OfferIdentifier not set.");
            put("N3", "uuid found, ie set.");
            put("N4", "i00-Cookie not set.");
            put("N5", "Renew cookie, because of lower serial.");
        }
    };

    /**
     * Keys here start with E and notify keys start with N, so a status matches at most one of the
     * two tables.
     */
    public static HashMap<String, String> errorMessages = new HashMap<String, String>() {
        {
            put("E1", "i00-Cookie not set.");
            put("E2", "No Parameter given.");
            put("E3", "i00-Cookie couldn't be set.");
            put("E4", "Request isn't GET or POST.");
            put("E5", "Renew Cookie");
            put("E6", "Problem with ae-Container.");
            put("E7", "ae-Container is NOT a JSON.");
            put("E8", "no uuid found.");
            put("E9", "offerIdentifier not set.");
        }
    };

    /**
     * Keyed by each ConfigFetchReason's own code field, so a server status such as "C2" resolves
     * to its constant; codes outside these three are ignored by handleConfigCodes.
     */
    public static HashMap<String, ConfigFetchReason> configCodes = new HashMap<String, ConfigFetchReason>() {
        {
            put(ConfigFetchReason.C1.code, ConfigFetchReason.C1);
            put(ConfigFetchReason.C2.code, ConfigFetchReason.C2);
            put(ConfigFetchReason.C3.code, ConfigFetchReason.C3);
        }
    };

    /**
     * Initializes a new instance of this class.
     * 
     * @param applicationContext
     *            The application context to get much information about the running application
     * @param jevents
     *            JSONArray of events to be sent
     */
    public EventDispatcher(Context applicationContext, JSONArray jevents, SessionType type,
            boolean retryEnabled) {
        events = jevents;
        context = applicationContext;
        sessionType = type;
        retry = retryEnabled;
    }

    /**
     * Applies the last config code ("C...") found in the response status list.
     * 
     * @param jResponse
     */
    public final void handleConfigCodes(JSONObject jResponse) {
        DebugLogger.log("Checking for C-Codes");

        String code = null;
        JSONArray jStatus = jResponse.optJSONArray("status");
        if (jStatus != null) {
            // Scanning from the end means the last C-prefixed status wins, e.g.
            // ["N1","C1","E2","C3"] picks C3. Only that one is checked, so if it is unknown, an
            // earlier known C-code is not applied.
            for (int i = jStatus.length() - 1; i >= 0; i--) {
                String status = jStatus.optString(i);
                if (status.startsWith("C")) {
                    code = status;
                    break;
                }
            }

            if (code == null || !configCodes.containsKey(code)) {
                DebugLogger.log("No C-Code found.");
                return;
            }

            ConfigFetchReason config = configCodes.get(code);
            Log2.debug(String.format("<%s> Received config code: " + config.code + " ("
                    + config.description + ")", sessionType.label));

            TrackingSession.getSession(sessionType).session.applyConfig(config);
        }
    }

    /**
     * Logs the notify and error codes as well as the debug information of the response.
     * 
     * @param jResponse
     */
    public final void handleStatusCodes(JSONObject jResponse) {
        JSONArray jStatus = jResponse.optJSONArray("status");
        if (jStatus != null) {
            for (int i = 0; i < jStatus.length(); i++) {
                String status = jStatus.optString(i);

                String notifyMessage = notifyMessages.get(status);
                if (notifyMessage != null) {
                    Log2.notify(String.format(
                            "<%s> Received notify code: " + status + " - " + notifyMessage,
                            sessionType.label));
                }

                String errorMessage = errorMessages.get(status);
                if (errorMessage != null) {
                    Log2.error(String.format("<%s> Error: " + status + " - " + errorMessage,
                            sessionType.label));
                }
            }
        }

        JSONObject debug = jResponse.optJSONObject("debug");
        if (debug != null) {
            JSONArray jLog = debug.optJSONArray("log");
            // The log array is taken out before the rest of the debug object is printed so it
            // isn't dumped twice; this removes it from the response object itself.
            debug.remove("log");
            try {
                Log2.notify("Server debug information:");
                Log2.notify(debug.toString(2));
            } catch (Exception ex) {
                // do nothing
            }

            if (jLog != null) {
                try {
                    Log2.notify("Server logging information:");
                    for (int i = 0; i < jLog.length(); i++) {
                        Log2.notify(jLog.getString(i));
                    }
                } catch (Exception ex) {
                    // do nothing
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        Log2.info(String.format("<%s> Initiating dispatching of " + events.length() + " events.",
                sessionType.label));

        JSONObject postData = new JSONObject();
        try {
            // Any failure while building the payload ends the dispatch without re-enqueuing, so
            // this path does not retry those events.
            postData = new PayloadBuilder(this.context, sessionType).withBase().withDevice().withApp()
                    .withTimestamps().withEvents(events).build();
        } catch (JSONException ex) {
            Log2.error(String.format("<%s> " + ex
                    + " when creating json request for event dispatching" + ex.getMessage(),
                    sessionType.label));
            TrackingSession.getSession(sessionType).session.finishDispatch();
            return;
        } catch (Exception ex) {
            Log2.error(String.format("<%s> " + ex
                    + " when creating json request for event dispatching" + ex.getMessage(),
                    sessionType.label));
            TrackingSession.getSession(sessionType).session.finishDispatch();
            return;
        }

        String postDataString = postData.toString();
        // Percent signs are doubled because the whole message is used as a format string; a
        // literal % in the payload could otherwise make String.format throw or misformat.
        Log2.notify(String.format("<%s> JSON payload: " + postDataString.replace("%", "%%"),
                sessionType.label));

        try {
            String urlstring = "";
            if (sessionType == SessionType.OEWA) {
                urlstring = context.getString(R.string.measure_event_url_oewa);
            } else if (sessionType == SessionType.SZM) {
                urlstring = context.getString(R.string.measure_event_url_szm);
            } else {
                // This is caught by the last catch of run, which logs it and re-enqueues the
                // events.
                throw new RuntimeException(String.format(
                        "<%s> There is no send events URL defined for sessiontype "
                                + sessionType.label, sessionType.label));
            }
            DebugLogger.log("Sending request to " + urlstring);

            final HttpURLConnection connection;
            URL url = new URL(urlstring);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true); // Triggers POST.
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

            String gzip = "gzip, deflate";
            connection.setRequestProperty("Accept-Encoding", gzip);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The streams are nested so the JSON is gzipped first and the gzip bytes are then
            // Base64 encoded without line breaks. Closing the gzip stream at the end of the try
            // block writes its trailer and flushes the encoder, and this must happen before baos
            // is read.
            try (OutputStream os = new GZIPOutputStream(new Base64OutputStream(baos, Base64.NO_WRAP))) {

                os.write(postDataString.getBytes());
                os.flush();
            }

            // The Base64 text is URL-encoded because characters such as + and = would otherwise be
            // altered when the form body is decoded; the server receives everything as the single
            // field ae.
            String body = "ae=" + URLEncoder.encode(baos.toString("UTF-8"), "UTF-8");

            DebugLogger.log("HTTP Body: \n" + body + "\n");

            // In dry-run builds the body is built and logged but never written, and the dispatch
            // is finished as if it had succeeded.
            if (BuildConfig.DRY_RUN) {
                DebugLogger.log("SUCCESS. DRY_RUN enabled. Nothing sent!");

                TrackingSession.getSession(sessionType).session.finishDispatch();
                return;
            }

            // Writing and closing the output stream sends the request; getResponseCode below then
            // waits for the reply.
            java.io.OutputStream os = connection.getOutputStream();

            os.write(body.getBytes("UTF-8"));
            os.flush();
            os.close();

            int responseCode = connection.getResponseCode();
            StringBuilder response = new StringBuilder();

            if (connection.getInputStream() != null) {
                java.io.BufferedReader reader = new java.io.BufferedReader(
                        new java.io.InputStreamReader(connection.getInputStream(), "UTF-8"));
                for (String line; (line = reader.readLine()) != null;)
                    response.append(line);

                reader.close();
            }

            connection.disconnect();

            // Only status 200 finishes the dispatch; other statuses that reach this point
            // re-enqueue the whole batch. In both cases the body is still parsed below for config
            // codes.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Log2.debug(String.format("<%s> HTTP status code: " + responseCode, sessionType.label));
                Log2.info(String.format("<%s> Events successfully dispatched!", sessionType.label));

                TrackingSession.getSession(sessionType).session.finishDispatch();
            } else {
                Log2.warning(String.format(
                        "<%s> Dispatching failed! Bad HTTP status code: " + responseCode,
                        sessionType.label));
                Log2.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.label));

                TrackingSession.getSession(sessionType).session.reenqueue(events);
            }

            JSONObject jResponse = null;
            String response_string = null;
            try {
                response_string = response.toString();
                // The cast expects an object body: a JSON array gives ClassCastException, which is
                // caught by the generic handler below, while an empty body gives JSONException.
                jResponse = (JSONObject) new JSONTokener(response_string).nextValue();
                handleConfigCodes(jResponse);

                DebugLogger.log("Response: \n" + jResponse.toString(2));

                if (TrackingSession.isDebugEnabled()) {
                    handleStatusCodes(jResponse);
                }
            } catch (JSONException jse) {
                Log2.info(String.format("<%s> Could not parse response into JSONObject. Response body was: "
                        + response_string, sessionType.label));
            } catch (Exception ex) {
                Log2.warning(String.format("<%s> " + ex
                        + " when parsing json response for event dispatching" + ex.getMessage(),
                        sessionType.label));
            }

            if (BuildConfig.LOG_HEADERS) {
                // Headers
                StringBuilder stringBuilder = new StringBuilder();
                Map<String, List<String>> map = connection.getHeaderFields();

                stringBuilder.append("Response: ");

                // Each header is built as "name = , v1, v2", and replaceFirst turns the first " =
                // , " into " = ", giving "name = v1, v2". The status line sits under a null key
                // and keeps its leading comma, e.g. ", HTTP/1.1 200 OK".
                for (String k : map.keySet()) {
                    StringBuilder orderHeaders = new StringBuilder();
                    if (k != null) {
                        orderHeaders.append(k + " = ");
                    }

                    for (String v : map.get(k)) {
                        orderHeaders.append(", ");
                        orderHeaders.append(v);
                    }

                    stringBuilder.append(orderHeaders.toString().replaceFirst(" = , ", " = "));
                    stringBuilder.append("\n");
                }

                Log2.info(stringBuilder.toString());
            }
        } catch (MalformedURLException ex) {
            TrackingSession.getSession(sessionType).session.reenqueue(events);
        } catch (UnknownHostException ex) {
            Log2.warning(String.format(
                    "<%s> Dispatching failed! Internet connection seems down: '"
                            + ex.getLocalizedMessage() + "'", sessionType.label));
            Log2.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.label));

            TrackingSession.getSession(sessionType).session.reenqueue(events);
        } catch (IOException ex) {
            Log2.warning(String.format("<%s> Dispatching failed! IOException while sending: '"
                    + ex.getLocalizedMessage() + "'", sessionType.label));
            Log2.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.label));

            TrackingSession.getSession(sessionType).session.reenqueueWithRetry(events, retry);
        } catch (AssertionError ex) {
            Log2.warning(String.format("<%s> Dispatching failed! AssertionError while sending: '"
                    + ex.getLocalizedMessage() + "'", sessionType.label));
            Log2.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.label));

            TrackingSession.getSession(sessionType).session.reenqueueWithRetry(events, retry);
        } catch (Exception ex) {
            Log2.error(String.format("<%s> " + ex + " when dispatching events." + ex.getMessage(),
                    sessionType.label));
            Log2.debug(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.label));

            TrackingSession.getSession(sessionType).session.reenqueue(events);
        }
    }
}
