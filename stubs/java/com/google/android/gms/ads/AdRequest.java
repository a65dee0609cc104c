// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad request: the devices that are to get test ads. */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
