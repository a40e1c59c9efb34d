// Stand-in for Google's mobile ads RewardItem: the reward amount and type a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();

    String getType();
}
