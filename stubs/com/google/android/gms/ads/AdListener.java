// Stand-in for the ad service's listener (stubs/): no ad server is here. Called members only.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Told when a shown ad is closed. */
    public void onAdClosed() {
    }
}
