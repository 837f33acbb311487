// Stand-in for the ad service's reward (stubs/): no ad server is here, so none is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
