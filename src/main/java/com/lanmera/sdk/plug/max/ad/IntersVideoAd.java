/*
 * Wraps one MAX interstitial for the shared ad-instance base class: doLoad builds and loads the
 * ad, and its listeners forward load, show, hide, click and revenue callbacks to the base. doShow
 * plays the ad and bumps a persisted show count. Once that count reaches the threshold from
 * MaxAdCtrl's interstitial control, doShow swaps idList from new-user ids back to the normal ones.
 * doShow relies on doLoad having run first, because it uses mInterstitialAd.
 */
package com.lanmera.sdk.plug.max.ad;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.utils.StoreUtils;

public class IntersVideoAd extends MaxAdInst {
    private MaxInterstitialAd mInterstitialAd;

    @Override
    protected void doInit() {
        super.doInit();
    }

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);
        Log.d("XASDK-ctl", "IntersVideoAd load id : " + id);
        // A new MaxInterstitialAd is made on every load, so the listeners set below belong only to
        // this id's ad object; the previous one is released first.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new MaxInterstitialAd(id, XASdk.Inst().getActivity());
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                onLoad(true, genMaxEvent(ad));

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                onShow(true, genMaxEvent(ad));
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                onHide();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onAdClick(genMaxEvent(ad));

            }

            @Override
            public void onAdLoadFailed(String s, MaxError err) {
                // A load failure has no MaxAd, so only the error message is reported.
                onLoad(false, genErrorEvent(err.getMessage()));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError err) {
                onShow(false, genMaxErrorEvent(ad, err.getMessage()));
            }
        });

        mInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                onAdRevenue(ad);
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        mInterstitialAd.showAd();
        // The count is stored under the same key that MaxAdCtrl.chooseId reads, and it rises on
        // every show request, whether or not the ad displays.
        int times = StoreUtils.getInt(XASdk.Inst().getContext(), "INTERS_CLICK_TIMES", 0);
        times++;
        StoreUtils.putInt(XASdk.Inst().getContext(), "INTERS_CLICK_TIMES", times);

        // Only condition 1 (count-based) switches lists here. For example, with times 3 the third
        // show sets idList to the split normal list, and every later show sets it again.
        if(MaxAdCtrl.Inst().intersCtl.condition == 1 && times >= MaxAdCtrl.Inst().intersCtl.times) {
            XAParams params = XASdk.Inst().getMetaParams();
            String intersIds = "";
            if (params.contains("MAX_AD_INTER_POS_ID")) {
                intersIds = params.getString("MAX_AD_INTER_POS_ID");
            }

            if(intersIds.length() > 0) {
                idList = intersIds.split(";");
            }
        }
        Log.d("XASDK-ctl", "intersIdList: " + times);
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
