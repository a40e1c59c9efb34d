// Stand-in for Google's mobile ads RewardedVideoAd: the rewarded video ad the app loads and shows.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    boolean isLoaded();

    void loadAd(String adUnitId, AdRequest request);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();
}
