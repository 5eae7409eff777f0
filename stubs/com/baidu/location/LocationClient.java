/* Stand-in for the Baidu location SDK (not served by any registry): no location service here; start() delivers, on the main thread, the fix last given to the static setLocation, else nothing. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation location;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation fix = location;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        if (started) {
                            listener.onReceiveLocation(fix);
                        }
                    }
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
