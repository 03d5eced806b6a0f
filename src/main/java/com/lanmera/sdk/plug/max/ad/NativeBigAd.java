/*
 * A MAX native ad in the big layout, shown in the middle of the activity.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lanmera.sdk.sdk.XASdk;

/**
 * Reuses BannerAd's show and hide, which place adView in the activity, and only changes how adView
 * is loaded and where it sits.
 */
public class NativeBigAd extends BannerAd {

    /**
     * A fresh copy is inflated for each load; the layout must contain the five view ids bound in
     * loadAd. NativeBannerAd and NativeDIYBig return other layouts.
     */
    protected int getLayoutId() {
        return R.layout.max_ad_native_big;
    }

    @Override
    protected void doLoad(String id) {
        // Loads a native view where BannerAd loads a banner, so BannerAd.doLoad is not called.
        Log.d("XASDK-ctl", getClass().getSimpleName() + " load id : " + id);
        // A new loader is made for each load, with the activity stored in XASdk.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(id, XASdk.Inst().getActivity());
        // The revenue listener is set before the load starts, so revenue from this ad can be
        // reported.
        loader.setRevenueListener(ad -> onAdRevenue(ad));
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // The loaded native view replaces adView, so BannerAd.doShow adds this view to the
                // activity.
                adView = nativeAdView;
                maxAd = ad;
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // Takes the same failure path as BannerAd: next id on the next tick, and the fail
                // listener is told.
                onLoad(false, genErrorEvent(error.getMessage()));
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                onAdClick(genMaxEvent(ad));
            }
        });
        // Hook so subclasses can load differently; NativeTempBigAd calls loader.loadAd() with no
        // view.
        loadAd(loader);
    }

    protected void loadAd(MaxNativeAdLoader loader) {
        Activity activity = XASdk.Inst().getActivity();
        // The inflated layout has no parent; the binder maps its title, body, icon, media and
        // call-to-action views by id.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(
                LayoutInflater.from(activity).inflate(getLayoutId(), null))
                .setTitleTextViewId(R.id.xa_native_title)
                .setBodyTextViewId(R.id.xa_native_body)
                .setIconImageViewId(R.id.xa_native_icon)
                .setMediaContentViewGroupId(R.id.xa_native_media)
                .setCallToActionButtonId(R.id.xa_native_cta)
                .build();
        // The loader fills the view passed here with the ad's content.
        loader.loadAd(new MaxNativeAdView(binder, activity));
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // Centered, full width and content height; NativeBannerAd starts from this and only
        // changes the gravity to bottom.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
