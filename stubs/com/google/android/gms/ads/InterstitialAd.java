// Stand-in for Google's mobile ads InterstitialAd: a full-screen ad that never fills, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never fills: tells the listener, if any, onAdFailedToLoad(3) (no fill). */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Called at once inside loadAd, while the real SDK reports the failure later, after
            // the request.
            adListener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Does nothing while not loaded, which is always. */
    public void show() {
    }
}
