/*
 * An AdMob rewarded ad that replaces a MAX rewarded ad whose load failed; the reward goes to the
 * show's result once and to onAdResult, as in RewardAd.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

public class AdMobRewardAd extends AdMobIntersVideoAd {
    private RewardedAd rewardedAd;

    @Override
    protected void doLoad(String id) {
        // Loads a rewarded ad where the interstitial loads its own, so super.doLoad is not called.
        unitId = id;
        Log.d("XASDK-ctl", "AdMobRewardAd load id : " + id);
        RewardedAd.load(XASdk.Inst().getActivity(), id, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        ad.setFullScreenContentCallback(genContentCallback());
                        onLoad(true, genEvent(null));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onLoad(false, genEvent(error.getMessage()));
                    }
                });
    }

    @Override
    protected void doShow() {
        // Shows the rewarded ad, not the interstitial of super.doShow.
        rewardedAd.show(XASdk.Inst().getActivity(), reward -> {
            XASdkADEvent event = genEvent(null);
            event.isReward = true;
            event.rewardAmount = reward.getAmount();
            event.rewardLabel = reward.getType();
            if (result != null) {
                try {
                    result.onResult(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = null;
            }
            onAdResult(event);
        });
    }
}
