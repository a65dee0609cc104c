// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

/** An ad request; with no ad network here, the test devices it names change nothing. */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
