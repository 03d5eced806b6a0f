/*
 * Stand-in for a Google Mobile Ads reward (ad service, not rebuilt).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
