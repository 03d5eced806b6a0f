/*
 * An AdMob interstitial that replaces a MAX interstitial whose load failed.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

/**
 * Load through the AdMob static loader, show through the stored ad, and report show, click and
 * dismiss from its full-screen callback.
 */
public class AdMobIntersVideoAd extends AdInst {
    private InterstitialAd interstitialAd;
    /**
     * Kept for genEvent; protected so AdMobRewardAd can set it in its own doLoad.
     */
    protected String unitId;

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);
        // Stored before the load starts, so every later event carries this id.
        unitId = id;
        Log.d("XASDK-ctl", "AdMobIntersVideoAd load id : " + id);
        InterstitialAd.load(XASdk.Inst().getActivity(), id, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached before onLoad marks the ad ready, so every show
                        // of it reports.
                        ad.setFullScreenContentCallback(genContentCallback());
                        onLoad(true, genEvent(null));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load advances the id index and is reported; the next tick tries
                        // the next id.
                        onLoad(false, genEvent(error.getMessage()));
                    }
                });
    }

    @Override
    protected void doShow() {
        super.doShow();
        // interstitialAd is set only in onAdLoaded, so this needs a completed load; AdCtrl shows
        // only after getFlag is true.
        interstitialAd.show(XASdk.Inst().getActivity());
    }

    @Override
    protected void doHide() {
        super.doHide();
        // onHide clears showing and loaded and starts the next load.
        onHide();
    }

    /**
     * Shared with AdMobRewardAd, which attaches the same callback to its rewarded ad.
     */
    protected FullScreenContentCallback genContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onShow(true, genEvent(null));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onShow(false, genEvent(error.getMessage()));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // A dismiss runs hide, then doHide, then onHide, which loads the next ad.
                hide();
            }

            @Override
            public void onAdClicked() {
                onAdClick(genEvent(null));
            }
        };
    }

    /**
     * revenue stays 0 in these events; errorMsg is null on success.
     */
    protected XASdkADEvent genEvent(String errorMsg) {
        XASdkADEvent event = new XASdkADEvent();
        event.unitId = unitId;
        // Fixed network name, since the AdMob objects here are not asked for one.
        event.network = "AdMob";
        event.errorMsg = errorMsg;
        return event;
    }
}
