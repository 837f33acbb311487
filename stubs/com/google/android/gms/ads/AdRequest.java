// Stand-in for the ad service's request (stubs/): no ad server is here. Called members only.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
