// Stand-in for the AdColony SDK's entry point: no network; a zone given to configure is always filled.
// Requests are answered on the main looper, as the SDK answers after its network round trip.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zones.contains(zoneId))
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            else
                listener.onRequestNotFilled(new AdColonyZone());
        });
    }
}
