/*
 * Stand-in for a MAX app-open ad (ad service, not rebuilt): loads and shows as an interstitial.
 */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxInterstitialAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }
}
