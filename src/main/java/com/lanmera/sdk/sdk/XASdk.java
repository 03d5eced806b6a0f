/*
 * The SDK core as a singleton: keeps the app's activity and context, reads the manifest's
 * meta-data, fetches remote config once per init and hands it to waiting callers on the UI thread,
 * and sends events and user properties to analytics.
 */
package com.lanmera.sdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanmera.sdk.sdk.plugs.IRemoteConfigPlug;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * init must run before the other methods, since they read the activity and context it stores.
 */
public class XASdk {
    private static final String TAG = "XASdk";

    /**
     * Created when the class loads; Inst always returns this one object.
     */
    private static final XASdk inst = new XASdk();
    private Activity activity;
    private Context context;
    /**
     * Reset by each init and set once that init's fetch ends, whether it worked or not.
     */
    private boolean configFetched;
    /**
     * Callers that asked before the fetch ended; run and cleared by the fetch listener.
     */
    private final List<IRemoteConfigPlug.IReqRemoveConfig> configCallbacks = new ArrayList<>();

    public static XASdk Inst() {
        return inst;
    }

    public void init(Activity activity) {
        // Ad classes build their views with this activity.
        this.activity = activity;
        context = activity.getApplicationContext();
        // After a second init, reqRemoteConfig waits again for the new fetch.
        configFetched = false;
        // A Task listener added without an executor runs on the main thread, so the queued
        // callbacks run on the UI thread.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            Log.d(TAG, "remote config fetched: " + task.isSuccessful());
            // Set on failure too; getRemoteConfigJson then gives the values that are active at
            // that time.
            configFetched = true;
            for (IRemoteConfigPlug.IReqRemoveConfig cb : configCallbacks) {
                cb.callback(getRemoteConfigJson());
            }
            // Clearing makes each waiting caller run once.
            configCallbacks.clear();
        });
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void runOnUiThread(Runnable runnable) {
        // Needs init first, because activity is null until then.
        activity.runOnUiThread(runnable);
    }

    /**
     * Reads the meta-data anew on each call; if the package lookup fails, the empty params make
     * every getString return "".
     */
    public XAParams getMetaParams() {
        try {
            return new XAParams(context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return new XAParams(null);
        }
    }

    /**
     * Calls back on the UI thread with all values once this init's fetch has ended, whether or not
     * it succeeded.
     */
    public void reqRemoteConfig(IRemoteConfigPlug.IReqRemoveConfig cb) {
        if (configFetched) {
            // Posted instead of called inline, so the callback always runs on the UI thread.
            runOnUiThread(() -> cb.callback(getRemoteConfigJson()));
        } else {
            configCallbacks.add(cb);
        }
    }

    public String getRemovteConfig(String key) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // getKeysByPrefix also returns longer keys starting with key, so the contains check asks
        // for the exact key. An absent key gives null, which XASdkADControl turns into "".
        return config.getKeysByPrefix(key).contains(key) ? config.getString(key) : null;
    }

    private JSONObject getRemoteConfigJson() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, String> values = new HashMap<>();
        // The empty prefix matches every key; each value is read as a string.
        for (String key : config.getKeysByPrefix("")) {
            values.put(key, config.getString(key));
        }
        return new JSONObject(values);
    }

    public void customEvent(String name, JSONObject obj) {
        Bundle params = new Bundle();
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = obj.opt(key);
            // Numbers are sent as doubles, so 3 becomes 3.0; anything else goes through
            // String.valueOf, so a JSON null becomes the text "null".
            if (value instanceof Number) {
                params.putDouble(key, ((Number) value).doubleValue());
            } else {
                params.putString(key, String.valueOf(value));
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public void setUserProperty(JSONObject obj) {
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String key = it.next();
            // Each value is sent as text, the same way as non-numbers in customEvent.
            FirebaseAnalytics.getInstance(context).setUserProperty(key, String.valueOf(obj.opt(key)));
        }
    }
}
