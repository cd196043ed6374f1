// Stand-in for the ad SDK's AdRequest: no ad service is reachable here, so a request carries
// nothing and asks nobody.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
