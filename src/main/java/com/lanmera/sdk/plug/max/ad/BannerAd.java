/*
 * A MAX banner. Its view is added to the activity's content by doShow and removed by doHide;
 * the native formats extend it and load a native view in its place.
 */
package com.lanmera.sdk.plug.max.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.lanmera.sdk.sdk.XASdk;

/**
 * Flow: doLoad builds the view and waits for the SDK callback, doShow adds it over the activity,
 * doHide takes it off and onHide starts the next load.
 */
public class BannerAd extends MaxAdInst {
    /**
     * Set during doLoad here, or on load by the native subclasses, and read by doShow.
     */
    protected View adView;
    /**
     * Last ad that loaded, used for the show event in doShow.
     */
    protected MaxAd maxAd;
    /**
     * The view doShow added to the content, adView itself or a wrapper around it.
     */
    private View shownView;

    @Override
    protected void doLoad(String id) {
        super.doLoad(id);
        Log.d("XASDK-ctl", "BannerAd load id : " + id);
        // The view is created with the activity stored in XASdk, so XASdk.init must have run
        // first.
        MaxAdView bannerView = new MaxAdView(id, XASdk.Inst().getActivity());
        bannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                maxAd = ad;
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onAdClick(genMaxEvent(ad));
            }

            @Override
            public void onAdLoadFailed(String s, MaxError err) {
                // Through MaxAdInst.onLoad this clears loaded, advances the id index so the next
                // tick loads the next id, and tells the fail listener.
                onLoad(false, genErrorEvent(err.getMessage()));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError err) {
                // onShow(false) clears both showing and loaded, so the next tick loads again.
                onShow(false, genMaxErrorEvent(ad, err.getMessage()));
            }
        });
        bannerView.setRevenueListener(ad -> onAdRevenue(ad));
        // adView is set before the load ends, but getFlag stays false until onAdLoaded marks the
        // instance loaded.
        adView = bannerView;
        bannerView.loadAd();
    }

    /**
     * Full width, content height, pinned to the bottom; subclasses override this to change the
     * position or size.
     */
    protected FrameLayout.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Hook for subclasses to put the ad view inside another view; here the ad view is used as it
     * is.
     */
    protected View wrap(View view) {
        return view;
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Keeping the added view lets doHide remove exactly what was added, wrapper included.
        shownView = wrap(adView);
        XASdk.Inst().getActivity().addContentView(shownView, getLayoutParams());
        // The show event is reported as soon as the view is added, not from the onAdDisplayed
        // callback.
        onShow(true, genMaxEvent(maxAd));
    }

    @Override
    protected void doHide() {
        super.doHide();
        ((ViewGroup) shownView.getParent()).removeView(shownView);
        // onHide clears the state and loads a new ad, which replaces adView before the next show.
        onHide();
    }
}
