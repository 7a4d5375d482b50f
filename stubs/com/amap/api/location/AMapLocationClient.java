// Stand-in for AMap's AMapLocationClient (com.amap.api.location), which is not served: it hands on
// to Android's LocationManager (the newest last known fix of the mode's providers, else location
// updates) and fills the address fields through android.location.Geocoder where one is present.
// Results and errors reach the listener on the main thread. As in AMap since 5.6.0, the
// constructor throws until the privacy policy was reported shown and agreed.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    // AMap's error codes: no location permission, and no fix from any provider.
    private static final int ERROR_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final long FIX_TIMEOUT_MS = 30000;
    /**
     * Updates are asked for every 2000 ms whatever the option holds. AMap's option has its own
     * interval setting, 2000 ms by default, which this stub's option cannot set.
     */
    private static final long INTERVAL_MS = 2000;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean running;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail(ERROR_NO_FIX, "no location provider gave a fix");
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("location refused: the privacy policy was not shown and agreed");
        }
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        running = true;
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            for (String provider : new ArrayList<>(providers)) {
                if (!locationManager.isProviderEnabled(provider)) {
                    providers.remove(provider);
                    continue;
                }
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
            if (last != null) {
                report(last);
                if (option.onceLocation) {
                    return;
                }
            }
            if (providers.isEmpty()) {
                fail(ERROR_NO_FIX, "no location provider is enabled");
                return;
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, Looper.getMainLooper());
            }
            if (last == null) {
                mainHandler.postDelayed(timeout, FIX_TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            fail(ERROR_PERMISSION, "no location permission");
        }
    }

    public void stopLocation() {
        running = false;
        mainHandler.removeCallbacks(timeout);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The address lookup may go to the network, so it runs off the main thread. */
    private void report(final Location location) {
        mainHandler.removeCallbacks(timeout);
        if (option.onceLocation) {
            locationManager.removeUpdates(updates);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address place = null;
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> places = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        place = places == null || places.isEmpty() ? null : places.get(0);
                    } catch (IOException e) {
                        // no address service reached: the fields stay empty
                    }
                }
                deliver(new AMapLocation(location, place));
            }
        }).start();
    }

    private void fail(int errorCode, String errorInfo) {
        if (option.onceLocation) {
            locationManager.removeUpdates(updates);
        }
        deliver(new AMapLocation(errorCode, errorInfo));
    }

    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!running || listener == null) {
                    return;
                }
                if (option.onceLocation) {
                    running = false;
                }
                listener.onLocationChanged(location);
            }
        });
    }
}
