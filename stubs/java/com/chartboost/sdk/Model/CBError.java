// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * Only NO_AD_FOUND here, unlike the real enum's many errors.
     */
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
