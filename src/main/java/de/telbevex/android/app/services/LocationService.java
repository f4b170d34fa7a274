/*
 * Tracks the device position through the GPS and network providers and announces it in broadcasts
 * limited to this app's package. One listener takes fixes from both providers, keeps lastLocation
 * and broadcasts after each fix; a loss of all providers broadcasts null instead. The same
 * broadcast action with a get_position command makes the service send its current fix, and
 * creating or binding the service also triggers a broadcast.
 */
package de.telbevex.android.app.services;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import androidx.core.content.ContextCompat;

public class LocationService extends Service {
    public static final String TAG = LocationService.class.getSimpleName();

    public static boolean bind(Context context, ServiceConnection serviceConnection, int flags) {
        return context.bindService(new Intent(context, LocationService.class), serviceConnection, flags);
    }

    /**
     * It uses the action the command receiver listens on; a null location extra tells receivers
     * that no position is known.
     */
    public static void broadcastLocation(Context context, Location location) {
        Intent intent = new Intent("com.innomos.android.ams.services.LocationService.action");
        intent.putExtra("com.innomos.android.ams.services.LocationService.position", location);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public LocationManager locationManager;
    public Location lastLocation;
    /**
     * This service's own position broadcasts reach it too, but they carry no command extra and are
     * ignored; only get_position triggers a reply.
     */
    public final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("com.innomos.android.ams.services.LocationService.command")) {
                if (!"com.innomos.android.ams.services.LocationService.get_position".equals(intent.getStringExtra("com.innomos.android.ams.services.LocationService.command"))) {
                    return;
                }
                sendLocation();
            }
        }
    };
    public final LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            // GPS fixes always replace the stored one; a network fix replaces it only when it is
            // over 80 s newer than the stored fix.
            if (lastLocation == null) {
                lastLocation = location;
            } else if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                lastLocation = location;
            } else if (location.getTime() - lastLocation.getTime() > 80000) {
                lastLocation = location;
            }
            // Sent even when the new fix is rejected: a stored network fix at t=100000 ms and a
            // new one at t=150000 ms differ by 50000 ms, so the older fix goes out again.
            sendLocation();
        }

        public void onProviderDisabled(String str) {
        }

        public void onProviderEnabled(String str) {
        }

        public void onStatusChanged(String str, int i, Bundle bundle) {
            List<String> enabledProviders = locationManager.getProviders(true);
            if (enabledProviders.isEmpty()) {
                lastLocation = null;
                sendLocation();
            }
        }
    };

    /**
     * Without both coarse and fine permission no fix is seeded and no updates are requested. GPS
     * is asked for updates at minimum intervals of 10 minutes and 500 m, network at 90 s and 2000
     * m, and a provider that throws IllegalArgumentException is only logged so the other can still
     * register.
     */
    public final void startLocationUpdates() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 60 * 1000, 500.0f, locationListener);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "GPS_PROVIDER:", e);
            }
            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 90 * 1000, 2000.0f, locationListener);
            } catch (IllegalArgumentException e2) {
                Log.w(TAG, "NETWORK_PROVIDER:", e2);
            }
        }
    }

    public final void sendLocation() {
        broadcastLocation(this, lastLocation);
    }

    /**
     * Exceptions are swallowed so onDestroy goes on to unregister the receiver.
     */
    public final void stopLocationUpdates() {
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Exception e) {
        }
    }

    /**
     * Returns no binder, so binding hands clients no interface; its visible effect is an immediate
     * broadcast of the current fix.
     */
    public IBinder onBind(Intent intent) {
        sendLocation();
        return null;
    }

    /**
     * The receiver is registered as not exported, so broadcasts from other apps do not reach it.
     */
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService("location");
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        locationManager.getBestProvider(criteria, true);
        List<String> enabledProviders = locationManager.getProviders(true);
        if (enabledProviders.isEmpty()) {
            lastLocation = null;
            sendLocation();
        }
        startLocationUpdates();
        IntentFilter intentFilter = new IntentFilter("com.innomos.android.ams.services.LocationService.action");
        ContextCompat.registerReceiver(this, commandReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A null position goes out first so that listeners drop the last fix when the service ends.
     */
    public void onDestroy() {
        lastLocation = null;
        sendLocation();
        stopLocationUpdates();
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }
}
