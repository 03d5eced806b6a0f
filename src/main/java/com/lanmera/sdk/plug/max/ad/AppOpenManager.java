/*
 * Loads a MAX app-open ad for the meta-data id MAX_AD_APP_OPEN_ID and shows it when the app comes
 * back to the foreground; after it is hidden the next one loads. No id, no ad.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;

/**
 * Each start or stop of any activity in the app passes through the two lifecycle methods below,
 * because the constructor registers this object with the Application.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "XASdk-MAX-AppOpen";

    private MaxAppOpenAd appOpenAd;
    /**
     * Number of activities that have started and not yet stopped; zero means none of the app's
     * activities is visible.
     */
    private int startedCount;
    /**
     * Set once every activity has stopped, so the first start shows no ad.
     */
    private boolean wasInBackground;

    public AppOpenManager(Context context) {
        XAParams params = XASdk.Inst().getMetaParams();
        String id = params.getString("MAX_AD_APP_OPEN_ID");
        // Returning here also skips the lifecycle registration at the end of the constructor, so
        // the callbacks below do not run with a null appOpenAd.
        if (id.isEmpty()) {
            return;
        }
        appOpenAd = new MaxAppOpenAd(id, context);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d(TAG, "onAdLoaded: " + ad.getAdUnitId());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d(TAG, "onAdDisplayed: " + ad.getAdUnitId());
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Loading right after the hide means the next ad can be ready by the next return
                // to the foreground.
                appOpenAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String id, MaxError err) {
                Log.d(TAG, "onAdLoadFailed: " + err.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError err) {
                // A failed display also loses the ad, so a fresh one is requested the same way as
                // after a hide.
                appOpenAd.loadAd();
            }
        });
        // The first load starts at construction, so an ad can be ready by the first return from
        // background.
        appOpenAd.loadAd();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the count from before this start. From the background, count
        // 0 and wasInBackground true give a show, and the count becomes 1. A second activity
        // starting over it sees 1 and shows nothing. wasInBackground is never set back to false,
        // so after the first background every later return qualifies.
        if (startedCount++ == 0 && wasInBackground) {
            if (appOpenAd.isReady()) {
                appOpenAd.showAd();
            } else {
                // No ad is shown on this return; a new load is asked for so one may be ready next
                // time.
                appOpenAd.loadAd();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The clamp keeps the count from going below zero when a stop arrives without a matching
        // start, for example from an activity started before registration: 0 becomes -1, is reset
        // to 0, and still marks the app as in background.
        if (--startedCount <= 0) {
            startedCount = 0;
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
