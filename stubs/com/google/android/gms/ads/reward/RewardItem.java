// Stand-in for Google's mobile ads RewardItem: the reward amount a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();
}
