/*
 * Stand-in for the Google Mobile Ads reward callback (ad service, not rebuilt).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
