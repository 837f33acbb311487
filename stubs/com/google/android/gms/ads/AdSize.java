// Stand-in for the ad service's banner sizes (stubs/): no ad server is here. Called members only.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
