/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): initializeSdk marks the SDK ready
 * and calls back on the main looper after a second, as a network start takes. load serves every
 * MAX load: on the main looper, a MaxAd for a MAX unit id (16 hex digits) once the SDK is ready,
 * else a MaxError.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private static boolean ready;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration(instance.mediationProvider));
        }, 1000);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void load(String adUnitId, Consumer<MaxAd> loaded, BiConsumer<String, MaxError> failed) {
        post(() -> {
            if (!ready) {
                failed.accept(adUnitId, new MaxError("SDK not initialized"));
            } else if (adUnitId == null || !adUnitId.matches("[0-9a-fA-F]{16}")) {
                failed.accept(adUnitId, new MaxError("Invalid ad unit id: " + adUnitId));
            } else {
                loaded.accept(new MaxAd(adUnitId));
            }
        });
    }
}
