// Stand-in for the Vungle SDK: no network; after init every placement loads, and a loaded ad plays once.
// Init and loads are answered on the main looper, as the SDK answers after its network round trip.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        post(() -> {
            if (!initialized) {
                callback.onError(id, new IllegalStateException("Vungle is not initialized"));
                return;
            }
            loaded.add(id);
            callback.onAdLoad(id);
        });
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, Object config, PlayAdCallback callback) {
        if (!loaded.remove(id)) {
            callback.onError(id, new IllegalStateException("no ad loaded for " + id));
            return;
        }
        // This starts and ends at once; the SDK ends with playback.
        callback.onAdStart(id);
        callback.onAdEnd(id, true, false);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
