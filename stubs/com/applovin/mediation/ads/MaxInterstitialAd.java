/*
 * Stand-in for a MAX interstitial (ad service, not rebuilt): loads through AppLovinSdk.load;
 * showAd plays to a user who watches and closes it: onAdDisplayed, the revenue, onAdHidden.
 */
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        AppLovinSdk.load(adUnitId, ad -> {
            loadedAd = ad;
            listener.onAdLoaded(ad);
        }, (id, error) -> listener.onAdLoadFailed(id, error));
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /**
     * Unlike the MAX SDK, this stub shows no full-screen ad: it fires display, revenue and
     * onAdHidden together, with no user closing anything.
     */
    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        AppLovinSdk.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onWatched(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        loadedAd = null;
    }

    protected void onWatched(MaxAd ad) {
    }
}
