// Stand-in for the AdColony SDK's ad options, passed with each request; the stand-in uses none of them.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
