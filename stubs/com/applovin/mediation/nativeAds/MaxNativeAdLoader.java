/*
 * Stand-in for the MAX native ad loader (ad service, not rebuilt): loads through AppLovinSdk.load
 * and fills the given view, or a template view when none is given.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /** The stand-in holds nothing for a loaded ad or a loader, so there is nothing to release. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }

    public void loadAd(MaxNativeAdView view) {
        AppLovinSdk.load(adUnitId, ad -> {
            MaxNativeAdView adView = view != null ? view : new MaxNativeAdView(context);
            adView.render(ad, () -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(adView, ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }, (id, error) -> listener.onNativeAdLoadFailed(id, error));
    }
}
