/*
 * A LocationListener that stays registered for at most a given number of milliseconds. A one-shot
 * timer calls stopUpdates when that time is up, and the first location fix calls it sooner.
 * stopUpdates unregisters this listener and cancels and drops the timer. Registration itself is
 * left to the LocationRequester callback.
 */
package com.networkbench.agent.impl.core;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.networkbench.agent.impl.logging.Logger;
import com.networkbench.agent.impl.logging.LogManager;

import java.util.Timer;
import java.util.TimerTask;

public class LocationWatcher implements LocationListener {
    private static final Logger LOG = LogManager.getLogger();
    /**
     * Set to null by stopUpdates, so a later call skips cancelling it again.
     */
    protected Timer timer = new Timer();
    protected LocationManager locationManager = null;

    /**
     * time is a delay in milliseconds, passed to Timer.schedule; lrl may be null, and then nothing
     * registers this listener.
     */
    public LocationWatcher(LocationManager locationManager, long time, LocationRequester lrl) {
        this.locationManager = locationManager;

        // One-shot task: after time ms it stops updates. This listener is passed to lrl, if any,
        // right away.
        this.timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    stopUpdates();
                                }
                            }
                , time
        );
        if (lrl != null)
            lrl.register(this);
    }


    /**
     * Any fix ends watching; the location value itself is not read.
     */
    @Override
    public void onLocationChanged(Location location) {

        stopUpdates();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Only the passive provider unregisters here; the timer keeps running and still calls
        // stopUpdates later.
        if (LocationManager.PASSIVE_PROVIDER.equals(provider))
            locationManager.removeUpdates(this);

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {


    }

    /**
     * Reached from both the timer thread and location callbacks; errors are logged, not thrown.
     */
    final void stopUpdates() {
        LOG.debug("will be remove location update listener and cancel timer!");
        try {
            locationManager.removeUpdates(this);
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {

            LOG.error("stop locationUpdate occur an erro ", e);
        }
    }

    /**
     * Lets the caller choose how the listener is registered with the LocationManager.
     */
    public interface LocationRequester {
        void register(LocationListener l);

    }
}
