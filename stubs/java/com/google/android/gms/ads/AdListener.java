// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt here.
package com.google.android.gms.ads;

/** Hears an ad's events; override those of interest. */
public abstract class AdListener {
    /**
     * Only closing is heard here; the real listener also hears loads and failures.
     */
    public void onAdClosed() {
    }
}
