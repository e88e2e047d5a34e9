// Stand-in for the Vungle SDK's play callback.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String id);

    void onAdEnd(String id, boolean completed, boolean clicked);

    void onError(String id, Throwable throwable);
}
