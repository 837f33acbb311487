// Stand-in for the ad service's rewarded ad (stubs/): no ad server is here, so a load fills only
// after a test's own call to fillNextLoad(); show() opens and closes a filled ad at once.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static boolean fillNext;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** For tests only: the next load of any rewarded ad fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    /**
     * Ignores the unit ID and calls no listener, unlike the real ad, which reports
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = fillNext;
        fillNext = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }
    }
}
