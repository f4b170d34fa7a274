/*
 * Keeps traffic reports and radar camera data refreshed through HttpDataWorker and passes the
 * results on to the rest of the app. handleIntent reads a launch-mode extra and rearranges the
 * Handler schedule: one-shot runnables trigger an immediate or short-delayed refresh, and repeater
 * runnables keep refreshing every ten minutes. The worker's callback stores each list under lock,
 * replaces the database contents when the list is non-empty and posts the list on EventBus. Bound
 * clients reach the instance directly through DataBinder.
 */
package de.telbevex.android.app.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.innomos.android.ams.R;

import de.telbevex.android.app.model.Event;
import de.telbevex.android.app.model.Meldung;

import app.consent.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import in.AmsDatabase;

import events.EventUpdateEvent;
import events.MeldungUpdateEvent;

import util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import app.repo.ConnectivityMonitor;

public class DataService extends Service {

    public static final String TAG = DataService.class.getSimpleName();

    public static boolean bind(Context context, ServiceConnection serviceConnection, int flags) {
        return context.bindService(new Intent(context, DataService.class), serviceConnection, flags);
    }

    public AmsDatabase database;
    public ConnectivityMonitor connectivityMonitor;
    public boolean running = false;
    public boolean bound = false;
    // null until the first launch mode has been handled
    public Boolean backgroundMode = null;
    public final IBinder binder = new DataBinder();
    /**
     * Its coordinates come from fraction resources in onCreate; currentLocation refers to this
     * same object until it is reassigned.
     */
    public final Location defaultLocation = new Location("");
    public Location currentLocation = defaultLocation;
    /**
     * The no-argument constructor ties it to the looper of the thread that constructs the service,
     * so every runnable below runs there.
     */
    public final Handler handler = new Handler();

    public final Runnable trafficUpdate = new Runnable() {
        @Override
        public void run() {
            DataService.this.updateTraffic();
        }
    };

    public final Runnable radarUpdate = new Runnable() {
        @Override
        public void run() {
            DataService.this.updateRadar();
        }
    };

    /**
     * Refreshes, then posts itself again after 600000 ms (10 × 60 × 1000), so polling goes on
     * until a removeCallbacks call drops it.
     */
    public final Runnable trafficRepeater = new Runnable() {
        @Override
        public void run() {
            DataService.this.updateTraffic();
            handler.postDelayed(this, 10 * 60 * 1000);
        }
    };

    public final Runnable radarRepeater = new Runnable() {
        @Override
        public void run() {
            DataService.this.updateRadar();
            handler.postDelayed(this, 10 * 60 * 1000);
        }
    };

    public final Object lock = new Object();
    public final ArrayList<Meldung> meldungBuffer = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public final HttpDataWorker.DataCallback callback = new HttpDataWorker.DataCallback() {
        @Override
        public void onResult(int m_type, List<?> data) {
            switch(m_type) {
                case 1: {
                    synchronized (lock) {
                        if(data == null) meldungen = new ArrayList<>();
                        else meldungen = (List<Meldung>)data;
                        if(meldungen.size() > 0) {
                            database.replaceMeldungen(meldungen);
                            meldungen = database.loadMeldungen();
                        }
                    }
                    EventBus.getDefault().post(new EventUpdateEvent(meldungen));
                    break;
                }
                case 2: {
                    synchronized (lock) {
                        if(data == null) events = new ArrayList<>();
                        else events = (List<Event>)data;
                        if(events.size() > 0) {
                            events = database.replaceEvents(events);
                            events = database.getEvents();
                        }
                    }
                    EventBus.getDefault().post(new MeldungUpdateEvent(events));
                    break;
                }
            }
        }
    };
    public List<Meldung> meldungen;
    public List<Event> events;
    public HttpDataWorker dataWorker;

    /**
     * Each branch that calls removeCallbacksAndMessages(null) drops every pending runnable,
     * repeaters included, before posting its own.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String string = intent.getStringExtra("com.innomos.android.ams.services.dataservice.launch_mode");
        // Acts only on a switch into background mode; afterwards only the traffic repeater runs,
        // first after ten minutes, and radar is not polled.
        if ("background_mode".equals(string)) {
            if (backgroundMode == null || !backgroundMode.booleanValue()) {
                backgroundMode = true;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(trafficRepeater, 10 * 60 * 1000);
            }
        } else if ("foreground_mode".equals(string)) {
            // On a switch to foreground, traffic is fetched after 10 s and radar after 15 s,
            // unless a send_meldung extra is present, in which case the schedule stays as it was.
            if (backgroundMode == null || backgroundMode.booleanValue()) {
                backgroundMode = false;
                if (!intent.hasExtra("com.innomos.android.ams.services.DataService.send_meldung")) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(radarUpdate, 15 * 1000);
                    handler.postDelayed(trafficUpdate, 10 * 1000);
                }
            }
        } else if ("shutdown_mode".equals(string)) {
            backgroundMode = true;
            handler.removeCallbacksAndMessages(null);
            stopSelf();
        } else if ("update_traffic".equals(string)) {
            // Clearing the queue here also drops the radar repeater, which stays unarmed until
            // updateRadar runs again.
            if (backgroundMode == null || backgroundMode.booleanValue()) {
                backgroundMode = false;
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(trafficUpdate);
        } else if ("update_radar".equals(string)) {
            if (backgroundMode == null || backgroundMode.booleanValue()) {
                backgroundMode = false;
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(radarUpdate);
        } else if ("update_all".equals(string)) {
            if (backgroundMode == null || backgroundMode.booleanValue()) {
                backgroundMode = false;
            }
            if (!intent.hasExtra("com.innomos.android.ams.services.DataService.send_meldung")) {
                handler.removeCallbacksAndMessages(null);
                handler.post(radarUpdate);
                handler.post(trafficUpdate);
            }
        }
        // Checked apart from the launch mode, so any intent with this extra makes the worker
        // download the given string.
        if (intent.hasExtra("com.innomos.android.ams.services.DataService.send_meldung")) {
            String stringExtra2 = intent.getStringExtra("com.innomos.android.ams.services.DataService.send_meldung");
            dataWorker.requestDownload(stringExtra2);
        }
    }

    /**
     * The repeater is re-armed before the network check, so with no connection the request is
     * skipped but another attempt follows in ten minutes.
     */
    public void updateRadar() {
        handler.removeCallbacks(radarRepeater);
        handler.postDelayed(radarRepeater, 10 * 60 * 1000);
        if(NetworkUtils.isNetworkAvailable(getApplicationContext()))
            dataWorker.requestCameras(callback);
    }

    /**
     * The request carries backgroundMode as it stands, which is null until a launch mode has set
     * it.
     */
    public void updateTraffic() {
        handler.removeCallbacks(trafficRepeater);
        handler.postDelayed(trafficRepeater, 10 * 60 * 1000);
        if(NetworkUtils.isNetworkAvailable(getApplicationContext()))
            dataWorker.requestReports(callback, currentLocation, 0, backgroundMode);
    }

    public IBinder onBind(Intent intent) { return binder; }

    /**
     * Sets up the database and worker that the update methods use, and fills defaultLocation,
     * which also moves currentLocation while both refer to the same object.
     */
    public void onCreate() {
        super.onCreate();
        connectivityMonitor = new ConnectivityMonitor(getApplicationContext());
        database = AmsDatabase.getInstance();

        dataWorker = new HttpDataWorker(getApplicationContext(), R.raw.park_house_info);
        dataWorker.start();
        new IntentFilter("com.innomos.android.ams.services.LocationService.action");
        new IntentFilter("com.innomos.android.ams.de.ams.android.app.utils.settingschange");
        defaultLocation.setLatitude(ResourceUtils.getFraction(this, R.fraction.radio_station_lat));
        defaultLocation.setLongitude(ResourceUtils.getFraction(this, R.fraction.radio_station_long));
    }

    public void onDestroy() {
        // The repeaters and any pending one-shot updates are removed before the worker quits.
        handler.removeCallbacks(trafficRepeater);
        handler.removeCallbacks(radarRepeater);
        handler.removeCallbacks(trafficUpdate);
        handler.removeCallbacks(radarUpdate);
        // A failure while stopping the worker is only printed, so super.onDestroy still runs.
        try {
            dataWorker.quitSafely();
        } catch(Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Clients in the same process cast the IBinder from bind() to this class and call getService
     * to reach the instance and its public fields.
     */
    public class DataBinder extends Binder {
        public DataBinder() {}

        public DataService getService() { return DataService.this; }
    }
}
