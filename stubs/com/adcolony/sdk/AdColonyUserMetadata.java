// Stand-in for the AdColony SDK's user metadata: the setters AdManager calls; the stand-in uses none of them.
package com.adcolony.sdk;

public class AdColonyUserMetadata {
    public AdColonyUserMetadata a(int value) {
        return this;
    }

    public AdColonyUserMetadata a(String value) {
        return this;
    }

    public AdColonyUserMetadata b(String value) {
        return this;
    }
}
