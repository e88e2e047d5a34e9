// Stand-in for the AdColony SDK's user metadata: the setters AdManager calls; the stand-in uses none of them.
package com.adcolony.sdk;

public class AdColonyUserMetadata {
    public AdColonyUserMetadata setUserAge(int value) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String value) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String value) {
        return this;
    }
}
