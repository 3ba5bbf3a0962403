// Stand-in for the ad SDK's AdRequest, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request went through, but there was no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
