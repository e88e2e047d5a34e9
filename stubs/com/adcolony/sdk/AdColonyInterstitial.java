// Stand-in for the AdColony SDK's interstitial: an ad of one zone that can be shown once.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Shows the ad: opened, then closed. False, and nothing shown, once it has been shown. */
    public boolean show() {
        if (shown)
            return false;
        shown = true;
        // Both fire at once; the SDK closes on dismissal.
        listener.onOpened(this);
        listener.onClosed(this);
        return true;
    }

    /** The zone id. */
    public String getZoneID() {
        return zoneId;
    }
}
