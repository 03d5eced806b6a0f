/*
 * Wraps a MAX rewarded ad. doLoad gets the ad for a unit id, attaches listeners and starts
 * loading. The listeners turn MAX callbacks into the base class's onLoad, onShow, onAdClick and
 * onAdRevenue calls, and an earned reward goes to the one-shot result callback and onAdResult.
 * doShow displays the ad and counts shows, and closing the ad calls hide().
 */
package com.lanmera.sdk.plug.max.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;
import com.lanmera.sdk.sdk.utils.StoreUtils;

public class RewardAd extends MaxAdInst {
    private static final String TAG = "XASdk-MAXAD";

    private MaxRewardedAd         ad;

    @Override
    protected void doInit() {
        super.doInit();
    }

    @Override
    protected void doLoad(String adUnitId) {
        super.doLoad(adUnitId);
        Log.d("XASDK-ctl", "RewardAd load id : " + adUnitId);
        // AppLovin hands out one MaxRewardedAd per unit id, so every call to doLoad sets new
        // listeners on that shared object.
        ad = MaxRewardedAd.getInstance(adUnitId, XASdk.Inst().getActivity());
        ad.setListener(new MaxRewardedAdListener() {

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {
                Log.d(TAG, "video onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                Log.d(TAG, "video onRewardedVideoCompleted");
            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                Log.d(TAG, "video onUserRewarded");
                // The reward amount and label are copied onto the normal ad event, which is
                // flagged as a reward.
                XASdkADEvent event = genMaxEvent(ad);
                event.isReward = true;
                event.rewardAmount = reward.getAmount();
                event.rewardLabel = reward.getLabel();
                // result is cleared after one use, so a second reward callback does not call it
                // again.
                if (result != null) {
                    try {
                        result.onResult(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = null;
                }
                onAdResult(event);
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                onShow(true, genMaxEvent(ad));
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // The ad closing goes through the base class hide(), not straight to doHide.
                hide();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                onAdClick(genMaxEvent(ad));
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                onLoad(false, genErrorEvent(error.getMessage()));
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // A display failure still has its MaxAd, so the error event carries ad details
                // along with the message.
                onShow(false, genMaxErrorEvent(ad, error.getMessage()));
            }
        });

        ad.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Ad revenue paid. Use this callback to track user revenue.
                onAdRevenue(ad);
            }
        });
        // Loading starts only after both listeners are attached, so no callback arrives before its
        // listener is set.
        ad.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // The counter below grows on every show request, even if the ad then fails to display.
        ad.showAd();
        int cnt = StoreUtils.getInt(XASdk.Inst().getContext(),"VIDEO_CLICK_TIMES",0)+1;
        StoreUtils.putInt(XASdk.Inst().getContext(),"VIDEO_CLICK_TIMES",cnt);

        // This uses the same threshold rule as the native interstitial: condition 1 with cnt at or
        // above times swaps idList for the MAX_AD_VIDEO_POS_ID list split on semicolons.
        if(MaxAdCtrl.Inst().videoCtl.condition == 1 && cnt >= MaxAdCtrl.Inst().videoCtl.times) {
            XAParams params = XASdk.Inst().getMetaParams();
            String str = "";
            if (params.contains("MAX_AD_VIDEO_POS_ID")) {
                str = params.getString("MAX_AD_VIDEO_POS_ID");
            }

            if (str.length() > 0) {
                idList = str.split(";");
            }
        }
        Log.d("XASDK-ctl", "videoIdList: " + cnt);
    }

    @Override
    protected void doHide() {
        super.doHide();
        onHide();
    }

    @Override
    protected void doTick() {
        super.doTick();
    }

}
