// Stand-in for the ad service's interstitial (stubs/): no ad server is here, so a load fills only
// after a test's own call to fillNextLoad(); show() opens and closes a filled ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static boolean fillNext;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: the next load of any interstitial fills. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Calls no listener, unlike the real ad, which reports onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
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
                listener.onAdClosed();
            }
        }
    }
}
