/*
 * Stand-in for a MAX banner view (ad service, not rebuilt): a loaded banner shows its network and
 * unit id; a tap on it is a click.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Unlike the MAX SDK, which renders a creative from the mediated network, this stub shows a
     * plain text view with the network name and unit id.
     */
    public void loadAd() {
        AppLovinSdk.load(adUnitId, ad -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText(ad.getNetworkName() + " " + ad.getAdUnitId());
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.rgb(255, 224, 130));
            text.setPadding(16, 16, 16, 16);
            text.setOnClickListener(v -> listener.onAdClicked(ad));
            addView(text);
            listener.onAdLoaded(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }, (id, error) -> listener.onAdLoadFailed(id, error));
    }
}
