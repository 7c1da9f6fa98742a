// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads); this project's own stand-in,
// not the real library. An ad request that the stand-in ad service never fills.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for an ad, made through {@link Builder}.
 */
public class AdRequest {
    /** Error code reported when the service had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    final List<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }

    /**
     * Collects the request's options and builds it.
     */
    public static class Builder {
        final List<String> testDevices = new ArrayList<>();

        /** Marks a device as a test device for this request. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
