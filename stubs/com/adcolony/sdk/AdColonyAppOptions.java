// Stand-in for the AdColony SDK's app options: the setters AdManager calls; the stand-in uses none of them.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public AdColonyAppOptions a(String value) {
        return this;
    }

    public AdColonyAppOptions a(boolean value) {
        return this;
    }

    public AdColonyAppOptions b(String value) {
        return this;
    }

    public AdColonyAppOptions b(boolean value) {
        return this;
    }
}
