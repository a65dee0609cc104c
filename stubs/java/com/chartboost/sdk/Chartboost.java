// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here. With no ad network,
// caching finds no ad and the delegate hears that it failed; only a test's own call to
// addRewardedVideo gives a location a video and its reward.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;
import java.util.Map;

public class Chartboost {

    private static final Map<String, Integer> rewardedVideos = new HashMap<>();
    private static ChartboostDelegate delegate;

    public static void addRewardedVideo(String location, int reward) {
        rewardedVideos.put(location, reward);
    }

    /**
     * Does nothing here; the real SDK starts its session with this app ID and signature.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void cacheInterstitial(String location) {
        if (delegate != null) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (delegate == null) {
            return;
        }
        if (hasRewardedVideo(location)) {
            delegate.didCacheRewardedVideo(location);
        } else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.containsKey(location);
    }

    public static void showRewardedVideo(String location) {
        if (hasRewardedVideo(location) && delegate.shouldDisplayRewardedVideo(location)) {
            delegate.didCompleteRewardedVideo(location, rewardedVideos.remove(location));
        }
    }
}
