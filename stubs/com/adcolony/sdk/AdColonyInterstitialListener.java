// Stand-in for the AdColony SDK's interstitial listener: a (filled) must be written; the others do nothing unless
// overridden: onRequestNotFilled, b (opened), c (closed), d (expiring).
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void a(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void b(AdColonyInterstitial ad) {
    }

    public void c(AdColonyInterstitial ad) {
    }

    public void d(AdColonyInterstitial ad) {
    }
}
