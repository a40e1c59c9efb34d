// Stand-in rewarded video ad handed out by MobileAds: it keeps the unit id and never fills (no ad network is reached here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class NoFillRewardedVideoAd implements RewardedVideoAd {
    private RewardedVideoAdListener listener;

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            // Reported at once from inside loadAd, whereas the real rewarded ad reports after its
            // request finishes.
            listener.onRewardedVideoAdFailedToLoad(3);
        }
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Does nothing while not loaded, which is always. */
    @Override
    public void show() {
    }
}
