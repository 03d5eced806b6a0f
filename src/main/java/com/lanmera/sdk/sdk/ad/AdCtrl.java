/*
 * Builds one ad instance per non-empty id list, ticks every instance on the main looper, reports
 * their events to analytics and serves the app's show calls.
 */
package com.lanmera.sdk.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.lanmera.sdk.sdk.XASdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses set the id arrays and implement genAd before calling initAd.
 */
public abstract class AdCtrl {
    /**
     * Five seconds between ticks.
     */
    private static final long TICK_MS = 5000;

    protected String[] bannerIdList;
    protected String[] intersVideoIdList;
    protected String[] videoIdList;
    protected String[] nativeBannerIdList;
    protected String[] nativeBigIdList;
    protected String[] nativeIntersIdList;
    protected String[] nativeTmpBigIdList;
    protected String[] nativeTmpIntersIdList;
    protected String[] nativeDIYIdList;

    /**
     * Every instance built here or by a subclass; tick, showAd and hideAd walk it.
     */
    protected final List<AdInst> allAdList = new ArrayList<>();
    /**
     * Filled in InstType order: intersVideo, then nativeInters, then nativeTmpInters, which is the
     * order showInters tries them.
     */
    protected final List<AdInst> intersTypeList = new ArrayList<>();
    protected AdInst intersVideoAd;
    protected AdInst videoAd;
    protected AdInst intersAd;
    protected AdInst nativeIntersAd;
    protected AdInst nativeTmpIntersAd;

    /**
     * Each event becomes JSON sent under the name AdInst used, such as xa_ad_load; the reward
     * fields are added only for reward events. A null errorMsg leaves out the error key, since
     * org.json removes a key put with null.
     */
    protected final AdInst.IAdListener listener = (inst, name, event) -> {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ad_type", inst.instType.name());
            obj.put("unit_id", event.unitId);
            obj.put("network", event.network);
            obj.put("revenue", event.revenue);
            obj.put("error", event.errorMsg);
            if (event.isReward) {
                obj.put("reward_amount", event.rewardAmount);
                obj.put("reward_label", event.rewardLabel);
            }
        } catch (JSONException e) {
            // org.json throws on a non-finite double, so an infinite or NaN revenue drops the
            // later fields and the event is sent with those put so far.
            e.printStackTrace();
        }
        XASdk.Inst().customEvent(name, obj);
    };

    protected abstract AdInst genAd(AdInst.InstType type);

    public abstract boolean getIntersFlag();

    public void initAd() {
        // In the order of AdInst.InstType.
        String[][] idLists = {bannerIdList, intersVideoIdList, videoIdList, nativeBannerIdList, nativeBigIdList,
                nativeIntersIdList, nativeTmpBigIdList, nativeTmpIntersIdList, nativeDIYIdList};
        // idLists is read by ordinal, so its nine arrays must stay in the enum's order.
        for (AdInst.InstType type : AdInst.InstType.values()) {
            String[] ids = idLists[type.ordinal()];
            if (ids == null || ids.length == 0) {
                continue;
            }
            // The default covers NativeBanner, NativeBig, NativeTmpBig and NativeDIY.
            AdInst.AdType adType = AdInst.AdType.AdTypeNative;
            if (type == AdInst.InstType.AdInstBanner) {
                adType = AdInst.AdType.AdTypeBanner;
            } else if (type == AdInst.InstType.AdInstVideo) {
                adType = AdInst.AdType.AdTypeVideo;
            } else if (type == AdInst.InstType.AdInstIntersVideo || type == AdInst.InstType.AdInstNativeInters
                    || type == AdInst.InstType.AdInstNativeTmpInters) {
                adType = AdInst.AdType.AdTypeInters;
            }
            AdInst inst = genAd(type);
            // init starts the first load with the first id at once.
            inst.init(adType, type, ids);
            allAdList.add(inst);
            // Only the three interstitial kinds go into intersTypeList; video gets its own field.
            switch (type) {
                case AdInstIntersVideo:
                    intersVideoAd = inst;
                    intersTypeList.add(inst);
                    break;
                case AdInstVideo:
                    videoAd = inst;
                    break;
                case AdInstNativeInters:
                    nativeIntersAd = inst;
                    intersTypeList.add(inst);
                    break;
                case AdInstNativeTmpInters:
                    nativeTmpIntersAd = inst;
                    intersTypeList.add(inst);
                    break;
                default:
            }
        }
        // Also the instances that a subclass built before calling here.
        for (AdInst inst : allAdList) {
            inst.setListener(listener);
        }
        tick();
    }

    private void tick() {
        // Each run posts the next one, so every instance ticks every five seconds on the main
        // thread for the life of the process.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            for (int i = 0; i < allAdList.size(); i++) {
                allAdList.get(i).tick();
            }
            tick();
        }, TICK_MS);
    }

    /**
     * Shows the first ready instance of intersTypeList.
     */
    public void showInters() {
        // If no instance is ready, nothing is shown and nothing is reported.
        for (AdInst inst : intersTypeList) {
            if (inst.getFlag()) {
                inst.show();
                return;
            }
        }
    }

    public boolean getVideoFlag() {
        return videoAd != null && videoAd.getFlag();
    }

    /**
     * The result is stored before the show so a reward handler such as AdMobRewardAd's can call
     * it; if no video is ready it is never called.
     */
    public void showVideo(AdInst.IAdResult result) {
        if (getVideoFlag()) {
            videoAd.result = result;
            videoAd.show();
        }
    }

    /**
     * Only the first ready instance of the type is shown.
     */
    public void showAd(AdInst.InstType type) {
        for (AdInst inst : allAdList) {
            if (inst.instType == type && inst.getFlag()) {
                inst.show();
                return;
            }
        }
    }

    /**
     * Unlike showAd, this hides every showing instance of the type.
     */
    public void hideAd(AdInst.InstType type) {
        for (AdInst inst : allAdList) {
            if (inst.instType == type && inst.showing) {
                inst.hide();
            }
        }
    }
}
