/*
 * Runs a background looper thread that downloads traffic reports, camera data and parking
 * occupancy over HTTP and passes the parsed lists to a callback supplied by the caller. Each
 * public request method blocks until onLooperPrepared has created workerHandler. It then posts a
 * message whose what code selects the branch in messageCallback: 1 for reports, 2 for cameras and
 * 3 for a plain download. All fetching goes through fetchText, which reuses one request builder
 * and one byte buffer and runs on the worker thread as the handler processes messages one at a
 * time. Parking entries come from joining the downloaded counts with static parking details, which
 * the constructor loads from a raw resource.
 */
package de.telbevex.android.app.services;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;

import okhttp3.OkHttpClient;

import com.google.android.gms.maps.model.LatLng;
import com.innomos.android.ams.R;

import de.telbevex.android.app.model.IEvent;
import de.telbevex.android.app.model.IListHolder;
import de.telbevex.android.app.model.Meldung;
import de.telbevex.android.app.model.MeldungHolder;
import de.telbevex.android.app.model.ParkingInfo;
import de.telbevex.android.app.model.ParkingInfoHolder;
import de.telbevex.android.app.model.parser.DataDeserializerFactory;
import de.telbevex.android.app.model.parser.IDataProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import okhttp3.Response;

/**
 * Fetches data from network
 */
public class HttpDataWorker extends HandlerThread {
    public final String reportsUrl;
    public static final LatLng SOUTH_WEST = new LatLng(51130000, 7180000); // LatLng(latitude, longitude)
    public static final LatLng NORTH_EAST = new LatLng(52570000, 9780000); // LatLng(latitude, longitude)
    /**
     * Stamps every parking entry from one parse with the same wall-clock time, for example
     * "14:05".
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public final String camerasUrl;
    /**
     * Stays null when the is_parking_available flag is false, and that turns off the parking step
     * of message 1.
     */
    public String parkingUrl;
    public final IDataProvider deserializer;
    public final OkHttpClient httpClient;
    /**
     * Held weakly so the worker does not keep the caller reachable. Every reports or cameras
     * request replaces it, so only the most recent caller gets results.
     */
    public WeakReference<DataCallback> callback;
    /**
     * Null until onLooperPrepared runs on the new thread. The request methods wait on this
     * object's monitor until it is set.
     */
    public Handler workerHandler;
    public final Request.Builder request;
    /**
     * fetchText resets this before copying each response body into it.
     */
    public final ByteArrayOutputStream buffer;
    /**
     * Keyed by parking id. It is null when parking is turned off or the resource failed to parse,
     * and then parseParkingReports adds nothing.
     */
    public SparseArray<ParkingInfo> parkingInfos;

    public final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // If no callback was set or its target has been collected, the message is dropped
            // without any fetch. This check also covers message 3, which requestDownload sends
            // without setting a callback.
            if (callback == null || callback.get() == null) {
                return false;
            }
            final DataCallback cb = callback.get();
            switch (msg.what) {
                case 1: {
                    final Location loc = (Location) msg.obj;
                    final String url = reportsUrl;
                    final String result = fetchText(url);
                    IListHolder<Meldung> data = null;
                    if (result != null) {
                        try {
                            // A parse failure leaves data null instead of ending the branch, so
                            // parking entries can still be delivered.
                            data = deserializer.deserializeVerkehr(result);
                            data.ensureList();
                        } catch (final Exception e) {
                            data = null;
                        }
                    }
                    // arg2 == -1 skips the parking update
                    if (parkingUrl != null && msg.arg2 != -1) {
                        final String parkingData = fetchText(parkingUrl);
                        if (parkingData != null) {
                            try {
                                // When report fetching or parsing failed, an empty MeldungHolder
                                // is created so the parking entries still reach the callback on
                                // their own.
                                if (data == null) {
                                    data = new MeldungHolder();
                                    data.ensureList();
                                }
                                // Any parking failure is swallowed, and the report list is
                                // delivered unchanged.
                                parseParkingReports(parkingData, data.getList());
                            } catch (final Exception e) {
                            }
                        }
                    }
                    if (data != null) {
                        cb.onResult(1, data.getList());
                    } else {
                        // A null list means neither reports nor parking entries could be produced.
                        cb.onResult(1, null);
                    }
                    break;
                }
                case 2: {
                    String result = fetchText(camerasUrl);
                    // A failed camera download sends no callback at all. Only a parse failure
                    // reports null to the caller.
                    if (result != null) {
                        IListHolder<IEvent> data = null;
                        try {
                            data = deserializer.deserializeBlitz(result);
                            data.ensureList();
                        } catch (final Exception e) {
                        }
                        if (data != null) {
                            cb.onResult(2, data.getList());
                        } else {
                            cb.onResult(2, null);
                        }
                    }
                    break;
                }
                case 3:
                    // The downloaded text is discarded, so this message only triggers the request.
                    fetchText((String) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public interface DataCallback {
        /**
         * The what argument echoes the message code: 1 carries a Meldung list and 2 an IEvent
         * list. In both cases data is null on failure.
         */
        void onResult(int what, List<?> data);
    }

    @SuppressWarnings("unchecked")
    public HttpDataWorker(final Context context, final int parkingResId) {
        super(HttpDataWorker.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
        deserializer = DataDeserializerFactory.getDeserializer();
        httpClient = new OkHttpClient.Builder().build();
        reportsUrl = context.getString(R.string.traffic_reports_url);
        camerasUrl = context.getString(R.string.traffic_cameras_url);
        this.request = new Request.Builder();
        buffer = new ByteArrayOutputStream();
        // The parking URL and the static parking data are set up only when the resource flag is
        // true.
        if (context.getResources().getBoolean(R.bool.is_parking_available)) {
            this.parkingUrl = context.getString(R.string.traffic_parking_url);
            loadParkingInfo(context, parkingResId);
        }
    }

    /**
     * Appends a cache-busting timestamp, then returns the body decoded as UTF-8 for a 200
     * response. It returns null for a null or empty URL, for any other status and for an I/O
     * error.
     */
    public final String fetchText(final String url) {
        String outPut = null;
        if (url != null && url.length() > 0) {
            final StringBuilder ub = new StringBuilder(url);
            // Appends a timestamp parameter to defeat caching, e.g. "a?x=1" becomes
            // "a?x=1&timestamp=1700000000000".
            if (url.contains("?")) {
                ub.append("&");
            } else {
                ub.append("?");
            }
            ub.append("timestamp");
            ub.append("=");
            ub.append(System.currentTimeMillis());
            final String url_extended = ub.toString();
            // The shared builder is reused, so only the URL changes between calls.
            request.url(url_extended);
            try {
                final Response response = httpClient.newCall(request.build()).execute();
                final int status = response.code();
                if (status == HttpURLConnection.HTTP_OK) {
                    buffer.reset();
                    buffer.write(response.body().bytes());
                    outPut = new String(buffer.toByteArray(), "UTF-8");
                    buffer.flush();
                } else {
                    // A non-200 status is turned into an IOException so it ends in the same
                    // null-returning catch as network errors.
                    throw new IOException(response.message());
                }
            } catch (IOException e) {
                new StringBuilder().append("Try Http execute; URL: ").append(url_extended);
            }
        }
        return outPut;
    }

    /**
     * Reads the raw JSON resource, lets ParkingInfoHolder parse it, and keeps the map returned by
     * filterItemsByCurrentCity. Malformed JSON is logged and leaves parkingInfos null.
     */
    public final void loadParkingInfo(final Context context, final int resId) {
        final String content = NetworkUtils.readStream(context.getResources().openRawResource(
                resId));
        try {
            final JSONObject parkingJSon = new JSONObject(content);
            final ParkingInfoHolder parkingHolder = new ParkingInfoHolder();
            parkingHolder.fromJson(parkingJSon);
            parkingInfos = parkingHolder.filterItemsByCurrentCity();
        } catch (final JSONException e) {
            Log.e("HttpDataWorker", "", e);
            parkingInfos = null;
        }
    }

    /**
     * Expects an object whose keys are numeric parking ids, each mapping to an object with frei
     * and kap counts. For example, {"12":{"frei":40,"kap":100}} becomes one Meldung for parking 12
     * with 40 free of 100, if id 12 is in parkingInfos.
     */
    public final void parseParkingReports(final String parkingData, final List<Meldung> result) {
        if (parkingInfos != null && parkingData != null) {
            final List<Meldung> model = new ArrayList<Meldung>();
            final String curTime = TIME_FORMAT.format(new Date(System.currentTimeMillis()));
            try {
                final JSONObject data = new JSONObject(parkingData);
                final JSONArray keys = data.names();
                for (int i = 0; i < keys.length(); i++) {
                    if (data.has(keys.getString(i))) {
                        int id = 0;
                        int free = 0;
                        int max = 0;
                        // If an entry lacks frei or kap, the values read before the failure are
                        // kept and the rest stay 0.
                        try {
                            final JSONObject obj = data.getJSONObject(keys.getString(i));
                            id = Integer.valueOf(keys.getString(i));
                            free = obj.getInt("frei");
                            max = obj.getInt("kap");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only ids present in the static parking data produce entries. Unknown ids
                        // are skipped.
                        final ParkingInfo info = parkingInfos.get(id);
                        if (info != null) {
                            final Meldung meldung = new Meldung();
                            meldung.setLatitude(info.latitude);
                            meldung.setLongitude(info.longitude);
                            meldung.house_no = info.house_no;
                            meldung.parkingId = info.id;
                            meldung.name = info.name;
                            meldung.street = info.street;
                            meldung.working_time = info.getWorkingTime();
                            meldung.kap = max;
                            meldung.frei = free;
                            meldung.time = curTime;
                            meldung.currency = info.currency;
                            meldung.fees = info.fees;
                            meldung.parking_description = info.parking_description;
                            meldung.setType(info.type);
                            meldung.city = info.city;
                            meldung.zipcode = info.zipcode;
                            meldung.houseno_description = info.houseno_description;
                            model.add(meldung);
                        }
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            // Entries built before an outer JSON error are still appended, because that catch
            // falls through to here.
            if (model.size() > 0 && result != null) {
                result.addAll(model);
            }
        }

    }

    /**
     * Returns at once if the thread was never started or has quit. Otherwise it waits for the
     * handler, stores the callback and queues message 2.
     */
    public void requestCameras(final DataCallback dataCallback) {
        if (!isAlive()) {
            return;
        }
        synchronized (this) {
            // The loop re-checks after each wake-up and stops waiting if the thread dies.
            // Interruptions are ignored and waiting continues.
            while (isAlive() && workerHandler == null) {
                try {
                    wait();
                } catch (final InterruptedException ignore) {
                }
            }
        }

        if (workerHandler != null) {
            callback = new WeakReference<DataCallback>(dataCallback);
            final Message msg = workerHandler.obtainMessage();
            msg.what = 2;
            workerHandler.sendMessage(msg);
        }
    }

    public void requestReports(final DataCallback dataCallback, final Location loc, int clientUpdateTime, final boolean backgroundMode) {
        if (!isAlive()) {
            return;
        }
        synchronized (this) {
            while (isAlive() && workerHandler == null) {
                try {
                    wait();
                } catch (final InterruptedException ignore) {
                }
            }
        }

        if (workerHandler != null) {
            callback = new WeakReference<DataCallback>(dataCallback);
            final Message msg = workerHandler.obtainMessage();
            msg.what = 1;
            msg.obj = loc;
            msg.arg1 = clientUpdateTime;
            // Background mode sets arg2 to -1, which makes the handler skip the parking fetch.
            msg.arg2 = backgroundMode ? -1 : 0;
            workerHandler.sendMessage(msg);
        }
    }

    /**
     * Queues message 3 with the URL and leaves the current callback unchanged.
     */
    public void requestDownload(final String url) {
        if (!isAlive()) {
            return;
        }
        synchronized (this) {
            while (isAlive() && workerHandler == null) {
                try {
                    wait();
                } catch (InterruptedException ignore) {
                }
            }
        }

        if (workerHandler != null) {
            final Message msg = workerHandler.obtainMessage();
            msg.what = 3;
            msg.obj = url;
            workerHandler.sendMessage(msg);
        }
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (this) {
            // Creating the handler and calling notifyAll under the same lock releases the request
            // methods blocked in their wait loops.
            workerHandler = new Handler(getLooper(), messageCallback);
            notifyAll();
        }
    }


}
