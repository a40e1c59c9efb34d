// Stand-in for Google's mobile ads AdRequest: an empty request object (no ad network is reached here).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
