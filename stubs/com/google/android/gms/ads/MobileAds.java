/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): initialize marks the SDK ready and
 * calls back on the main looper. load serves every load: on the main looper, the ad for an id of
 * the form ca-app-pub-<digits>/<digits> once the SDK is ready, else a LoadAdError.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean ready;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> {
            ready = true;
            listener.onInitializationComplete(new InitializationStatus());
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (!ready) {
                callback.onAdFailedToLoad(new LoadAdError("Mobile Ads SDK not initialized"));
            } else if (adUnitId == null || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
