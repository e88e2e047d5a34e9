// Stand-in for the AdColony SDK's app options: the setters AdManager calls; the stand-in uses none of them.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions setGDPRConsentString(String value) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean value) {
        return this;
    }

    public AdColonyAppOptions setUserID(String value) {
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean value) {
        return this;
    }
}
