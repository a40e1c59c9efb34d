// Stand-in for Google's mobile ads AdListener: callbacks with empty bodies for the app to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
