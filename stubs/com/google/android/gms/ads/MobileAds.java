// Stand-in for Google's mobile ads MobileAds entry point: initialization finishes at once; the rewarded video ad never fills.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Runs inside initialize, unlike the real SDK, which calls back later with adapter
            // states.
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new NoFillRewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
