/*
 * Runs ad mediation for the app as a singleton. init counts login days, parses ';'-separated
 * placement ids from meta params and schedules a remote-config fetch. It then starts the AppLovin
 * SDK and builds the ad instances once the SDK reports ready. Per-placement UserControl rules
 * choose between new-user and normal ids, using either a persisted show count or the login-day
 * count. The remote config later overwrites those rules and re-parses the ids. Any MAX instance
 * that reports failure may be replaced by an AdMob instance built from the AdMob id lists.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lanmera.sdk.plug.max.ad.admob.AdMobIntersVideoAd;
import com.lanmera.sdk.plug.max.ad.admob.AdMobRewardAd;
import com.lanmera.sdk.plug.max.ad.diy.NativeDIYBig;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdCtrl;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;
import com.lanmera.sdk.sdk.plugs.IRemoteConfigPlug;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxAdCtrl extends AdCtrl {

    private static final String TAG = "XASdk-MaxAdCtrl";

    private static final MaxAdCtrl inst = new MaxAdCtrl();
    private Context context;
    /**
     * Number of distinct calendar days on which init ran, set once by countLoginDay and compared
     * with UserControl.times when the condition is 2.
     */
    private int dayCount;
    private String admobIntersId;
    private String admobVideoId;
    /**
     * Makes setAdmobAdParams copy the control's AdMob ids only on the first failure report.
     */
    private boolean isSetAdmobId;
    private String[] config;
    private AppOpenManager appOpenManager;
    private  String[] biddingIntersIdList;
    /**
     * Each holds a condition (0 none, 1 by stored show count, 2 by login days) and a times
     * threshold. init creates them fresh, and the remote config overwrites both values.
     */
    public UserControl intersCtl;
    public UserControl videoCtl;
    public UserControl nativeIntersCtl;
    private String [] biddingNativeIntersIdList;
    private String [] biddingNativeTmpIntersIdList;
    /**
     * Starts true and nothing in this class changes it, so parseParams fills the bidding lists and
     * initAd builds one instance per bidding id.
     */
    private boolean isBidding = true;

    public static MaxAdCtrl Inst() {
        return inst;
    }

    protected String[] adMobIntersIdList;
    protected  String[] adMobVideoIdList;
        /**
         * Must run after init has created the three UserControl objects, because chooseId reads
         * them. A missing or empty key leaves the matching list as it was, so a re-parse never
         * clears ids. For example, "a;b" becomes {"a","b"}.
         */
        public void parseParams(XAParams params) {
        String bannerIds = "";
        if (params.contains("MAX_AD_BANNER_POS_ID")) {
            bannerIds = params.getString("MAX_AD_BANNER_POS_ID");
        }

        if(bannerIds.length() > 0) {
            bannerIdList = bannerIds.split(";");
        }

        String newUserIntersIds = "";
        if (params.contains("MAX_AD_INTER_POS_ID_NEW_USER")) {
            newUserIntersIds = params.getString("MAX_AD_INTER_POS_ID_NEW_USER");
        }

        String intersIds = "";
        if (params.contains("MAX_AD_INTER_POS_ID")) {
            intersIds = params.getString("MAX_AD_INTER_POS_ID");
        }
        // Picks either the new-user or the normal interstitial ids. The stored key is the counter
        // that IntersVideoAd.doShow increments.
        intersIds = chooseId(intersCtl.condition, intersCtl.times, newUserIntersIds, intersIds, "INTERS_CLICK_TIMES");
        if(intersIds.length() > 0) {
            if(isBidding){
                biddingIntersIdList=intersIds.split(";");
            }else {
                intersVideoIdList = intersIds.split(";");
            }
        }

        String newUserVideoIds = "";
        if (params.contains("MAX_AD_VIDEO_POS_ID_NEW_USER")) {
            newUserVideoIds = params.getString("MAX_AD_VIDEO_POS_ID_NEW_USER");
        }

        String videoIds = "";
        if (params.contains("MAX_AD_VIDEO_POS_ID")) {
            videoIds = params.getString("MAX_AD_VIDEO_POS_ID");
        }

        videoIds = chooseId(videoCtl.condition, videoCtl.times, newUserVideoIds, videoIds, "VIDEO_CLICK_TIMES");
        if(videoIds.length() > 0) {
            videoIdList = videoIds.split(";");
        }

        String ids = "";
        if (params.contains("MAX_AD_NATIVE_TEMP_BIG_ID")) {
            ids = params.getString("MAX_AD_NATIVE_TEMP_BIG_ID");
        }

        if(ids.length() > 0) {
            nativeTmpBigIdList = ids.split(";");
        }

        ids = "";
        if (params.contains("MAX_AD_NATIVE_TEMP_INTERS_ID")) {
            ids = params.getString("MAX_AD_NATIVE_TEMP_INTERS_ID");
        }

        if(ids.length() > 0) {
            if(isBidding){
                biddingNativeTmpIntersIdList=ids.split(";");
            }else {
                nativeTmpIntersIdList = ids.split(";");
            }
        }

        ids = "";
        if (params.contains("MAX_AD_NATIVE_BANNER_ID")) {
            ids = params.getString("MAX_AD_NATIVE_BANNER_ID");
        }

        if(ids.length() > 0) {
            nativeBannerIdList = ids.split(";");
        }

        ids = "";
        if (params.contains("MAX_AD_NATIVE_BIG_ID")) {
            ids = params.getString("MAX_AD_NATIVE_BIG_ID");
        }

        if(ids.length() > 0) {
            nativeBigIdList = ids.split(";");
        }

        String newUserNativeAdIds = "";
        if (params.contains("MAX_AD_NATIVE_INTERS_ID_NEW_USER")) {
            newUserNativeAdIds = params.getString("MAX_AD_NATIVE_INTERS_ID_NEW_USER");
        }

        String nativeAdIds = "";
        if (params.contains("MAX_AD_NATIVE_INTERS_ID")) {
            nativeAdIds = params.getString("MAX_AD_NATIVE_INTERS_ID");
        }

        nativeAdIds = chooseId(nativeIntersCtl.condition, nativeIntersCtl.times, newUserNativeAdIds, nativeAdIds, "NATIVE_INTERS_CLICK_TIMES");
        if(nativeAdIds.length() > 0) {
            if(isBidding){
                biddingNativeIntersIdList=nativeAdIds.split(";");
            }else {
                nativeIntersIdList = nativeAdIds.split(";");
            }
        }

        ids = "";
        if (params.contains("MAX_AD_NATIVE_DIY_ID")) {
            ids = params.getString("MAX_AD_NATIVE_DIY_ID");
        }

        if(ids.length() > 0) {
            nativeDIYIdList = ids.split(";");
        }

        admobIntersId = "";
        if (params.contains("ADMOB_INTER_POS_ID")) {
            admobIntersId = params.getString("ADMOB_INTER_POS_ID");
        }

        // The raw string is kept as well because initAdmobAdInst tests its length before allowing
        // an interstitial fallback.
        if(admobIntersId.length() > 0) {
            adMobIntersIdList = admobIntersId.split(";");
        }

        admobVideoId = "";
        if (params.contains("ADMOB_AD_VIDEO_POS_ID")) {
            admobVideoId = params.getString("ADMOB_AD_VIDEO_POS_ID");
        }

        if(admobVideoId.length() > 0) {
            adMobVideoIdList = admobVideoId.split(";");
        }
    }

    /**
     * An instance only counts if its flag is set. The null checks are on the three shared fields,
     * not on the loop element, so the result is true as soon as any flagged instance exists and at
     * least one of those fields is set.
     */
    @Override
    public boolean getIntersFlag() {
        boolean hasAd = false;
        for (AdInst inters: intersTypeList) {
            if (!inters.getFlag()) {
                continue;
            }

            if((intersAd != null) || (nativeIntersAd != null) || (nativeTmpIntersAd != null)) {
                hasAd = true;
                break;
            }
        }

        return hasAd;
    }

    /**
     * Normal ids win whenever the new-user string is null or empty, or the condition is 0 or
     * unknown. For example, with condition 1, times 3 and a stored count of 2, the new-user ids
     * are used; at a count of 3, the normal ids are used.
     */
    private String chooseId(int condition, int times, String newUserAdIds, String normalAdIds, String key) {
        String result = normalAdIds;
        if(newUserAdIds != null && !newUserAdIds.isEmpty()) {
            switch (condition) {
                case 0:
                    break;
                case 1:
                    if(isNewUserByTimes(times, key)) {
                        result = newUserAdIds;
                    }
                    break;
                case 2:
                    if(isNewUserByDay(times)) {
                        result = newUserAdIds;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private boolean isNewUserByDay(int times) {
        // With times 3 and the first-run dayCount of 1, days 1 and 2 count as new-user and day 3
        // onward does not.
        return dayCount < times;
    }

    private boolean isNewUserByTimes(int times, String key) {
        // A missing key reads as 0, so a fresh install is always new-user when times is positive.
        int clickTimes = StoreUtils.getInt(context, key, 0);
        Log.d("XASDK-ctl", "times: " + clickTimes);
        return clickTimes < times;
    }
    public void init(Activity activity) {
        initEvent("start");
        context = XASdk.Inst().getContext();
        // Needs context set on the line above, because it reads and writes stored values.
        dayCount = countLoginDay();
        intersCtl = new UserControl();
        videoCtl = new UserControl();
        nativeIntersCtl = new UserControl();
        // Handler() binds to the calling thread's looper, so init must be called on a thread that
        // has one. The fetch runs 500 ms later and may re-parse the ids after the default parse
        // below.
        Handler handler = new Handler();
       handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRemoteConfig();
            }
        }, 500);

        Log.d("XASDK-ctl", "interCtr: " + intersCtl.toString() + " videoCtl: "
                + videoCtl.toString() + " nativeIntersCtl: " + nativeIntersCtl.toString());
        // This first parse uses the default UserControl values.
        parseParams(XASdk.Inst().getMetaParams());
        Log.d("XASDK-ctl", "video clike times: " +
                StoreUtils.getInt(XASdk.Inst().getContext(), "VIDEO_CLICK_TIMES", 0));
        Log.d("XASDK-ctl", "inters clike times: " +
                StoreUtils.getInt(XASdk.Inst().getContext(), "INTERS_CLICK_TIMES", 0));
        Log.d("XASDK-ctl", "native inters clike times: " +
                StoreUtils.getInt(XASdk.Inst().getContext(), "NATIVE_INTERS_CLICK_TIMES", 0));
        Log.d("XASDK-ctl", "count day: " + StoreUtils.getInt(context, "LOGIN_DAY", 0));

        // The mediation provider is set before initializeSdk so the SDK starts in MAX mode.
        AppLovinSdk.getInstance( activity.getBaseContext() ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity.getBaseContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                appOpenManager = new AppOpenManager(context);
                Log.d(TAG, "MaxSdkInit:success ");
                XASdk.Inst().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initEvent("success");
                        // initAd builds instances from the id lists as they stand at this moment.
                        initAd();

                        // One shared listener handles failures from every MAX instance and tries
                        // the AdMob replacement for that instance.
                        MaxAdInst.MaxAdFailListener failListener = new MaxAdInst.MaxAdFailListener() {
                            @Override
                            public void adError(AdInst inst) {
                                Log.d(TAG, "adInst: " + inst);
                                setAdmobAdParams();
                                initAdmobAdInst(inst);
                            }
                        };

                        // The cast requires every instance in allAdList at this point to be a
                        // MaxAdInst.
                        Iterator<AdInst> iterator = allAdList.iterator();
                        while (iterator.hasNext()) {
                            AdInst inst = iterator.next();
                            ((MaxAdInst)inst).setAdFailListener(failListener);
                        }
                    }
                });
            }
        });
        adMobInit(context);

        // Sent without waiting for the SDK, so "end" can arrive before "success".
        initEvent("end");
    }

    /**
     * Increments the stored day count only when the last stored time falls on a different calendar
     * day, then records now. On the first run the stored time is 0, which is a different day, so
     * the count becomes 1. A second launch on the same day leaves it at 1.
     */
    private int countLoginDay() {
        long lastTime = StoreUtils.getLong(context,"LAST_LOGIN_DATE", 0);
        int dayCount = StoreUtils.getInt(context,"LOGIN_DAY", 0);
        if(!isSameDate(lastTime,System.currentTimeMillis())) {
            StoreUtils.putInt(context, "LOGIN_DAY", ++dayCount);
        }

        StoreUtils.putlong(context,"LAST_LOGIN_DATE", System.currentTimeMillis());
        return  dayCount;
    }

    /**
     * Compares year and day-of-year in the device's default time zone, so two times on either side
     * of local midnight are different days.
     */
    private boolean isSameDate(long lastTime,long todayTime){
        boolean isSameDay = false;
        Calendar lastDay = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        lastDay.setTime(new Date(lastTime));
        today.setTime(new Date(todayTime));
        if( lastDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                lastDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)){
            isSameDay = true;
        }


        Log.d(TAG, "lastDay: " + lastDay.get(Calendar.DAY_OF_YEAR) +
                " today: " + today.get(Calendar.DAY_OF_YEAR) +
                " sameDay?: " + isSameDay);
        return isSameDay;
    }

    @Override
    public void initAd() {
        // Each bidding id gets its own instance with a single-id array. The shared field ends up
        // pointing at the last one, while every instance joins allAdList and intersTypeList.
        if(isBidding) {
            if (biddingIntersIdList != null && biddingIntersIdList.length > 0) {
                for (String id : biddingIntersIdList) {
                    intersAd = new IntersVideoAd();
                    intersAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo,new String[]{id});
                    allAdList.add(intersAd);
                    intersTypeList.add(intersAd);
                }
            }
            if (biddingNativeIntersIdList != null && biddingNativeIntersIdList.length > 0) {
                for (String id : biddingNativeIntersIdList) {
                    nativeIntersAd = new NativeIntersStyleAd();
                    nativeIntersAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeInters,new String[]{id});
                    allAdList.add(nativeIntersAd);
                    intersTypeList.add(nativeIntersAd);
                }
            }
            if (biddingNativeTmpIntersIdList != null && biddingNativeTmpIntersIdList.length > 0) {
                for (String id : biddingNativeTmpIntersIdList) {
                    nativeTmpIntersAd = new NativeTempInterAd();
                    nativeTmpIntersAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeTmpInters, new String[]{id});
                    allAdList.add(nativeTmpIntersAd);
                    intersTypeList.add(nativeTmpIntersAd);
                }
            }
        }
        // The base class then builds the instances for the non-bidding lists.
        super.initAd();
    }

    @Override
    protected AdInst genAd(AdInst.InstType type) {
        switch (type) {
            case AdInstBanner:
                return new BannerAd();
            case AdInstIntersVideo:
                return new IntersVideoAd();
            case AdInstVideo:
                return new RewardAd();
            case AdInstNativeBanner:
                return new NativeBannerAd();
            case AdInstNativeBig:
                return new NativeBigAd();
            case  AdInstNativeInters:
                return new NativeIntersStyleAd();
            case AdInstNativeTmpBig:
                return new NativeTempBigAd();
            case AdInstNativeTmpInters:
                return new NativeTempInterAd();
            case AdInstNativeDIY:
                return new NativeDIYBig();
            default:
        }
        return null;
    }

    /**
     * The remote value "ad_user_change_control" must hold six ';'-separated integers:
     * interstitial, video and native-interstitial condition and times, in that order. For example,
     * "1;3;2;5;0;0" means interstitials switch after 3 shows, video after 5 login days, and native
     * interstitials never switch. A null value, a wrong count or a non-integer field keeps the
     * current rules.
     */
    private void getRemoteConfig() {
        XASdk.Inst().reqRemoteConfig(new IRemoteConfigPlug.IReqRemoveConfig() {
            @Override
            public void callback(JSONObject cfg) {
                String value = XASdk.Inst().getRemovteConfig("ad_user_change_control");
                Log.d("XASDK-ctl", "remote config is : " + value);
                if(value == null) {
                    Log.d("XASDK-ctl", "use default config");
                    return;
                }

                config = value.split(";");
                if(config.length != 6) {
                    Log.e("XASDK-ctl", "remote config is worse");
                    Log.d("XASDK-ctl", "use default config");
                    return;
                }

                // A non-integer field keeps the current rules, as a wrong count does.
                int[] rules = new int[config.length];
                try {
                    for (int i = 0; i < config.length; i++) {
                        rules[i] = Integer.parseInt(config[i]);
                    }
                } catch (NumberFormatException e) {
                    Log.e("XASDK-ctl", "remote config is worse");
                    return;
                }
                MaxAdCtrl.this.intersCtl.condition = rules[0];
                MaxAdCtrl.this.intersCtl.times = rules[1];

                MaxAdCtrl.this.videoCtl.condition = rules[2];
                MaxAdCtrl.this.videoCtl.times = rules[3];

                MaxAdCtrl.this.nativeIntersCtl.condition = rules[4];
                MaxAdCtrl.this.nativeIntersCtl.times = rules[5];
                // Re-parsing applies the new rules to the id lists; instances that already exist
                // are not rebuilt here.
                MaxAdCtrl.this.parseParams(XASdk.Inst().getMetaParams());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ad_user_change_inter_type", intersCtl.condition);
                    jsonObject.put("ad_user_change_inter_num", intersCtl.times);

                    jsonObject.put("ad_user_change_video_type", videoCtl.condition);
                    jsonObject.put("ad_user_change_video_num", videoCtl.times);

                    jsonObject.put("ad_user_change_nativeinter_type", nativeIntersCtl.condition);
                    jsonObject.put("ad_user_change_nativeinter_num", nativeIntersCtl.times);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // Reports the rules now in force as user properties so they can be matched with
                // analytics.
                XASdk.Inst().setUserProperty(jsonObject);
            }
        });
    }

    /**
     * Sends the "xa_init" event with the SDK name and the stage. A JSON error is only printed, and
     * the event is still sent.
     */
    private void initEvent(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk_name", "MAX");
            obj.put("init_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XASdk.Inst().customEvent("xa_init", obj);
    }

    /**
     * Replaces both AdMob id lists with the ones from XASdkADControl, but only when those strings
     * are non-empty.
     */
    private void setAdmobAdParams() {
        if(isSetAdmobId) {
            return;
        }
        isSetAdmobId = true;
        XASdkADControl control = XASdkAD.Inst().getControl();

        if (control.getAdmobInterVideoPosId().length() > 0) {
            adMobIntersIdList = control.getAdmobInterVideoPosId().split(";");
        }

        if (control.getAdmobVideoPosId().length() > 0) {
            adMobVideoIdList = control.getAdmobVideoPosId().split(";");
        }
    }

    /**
     * Only a failure of the current intersVideoAd or videoAd field leads to a replacement; other
     * instances are ignored. The AdMob instance is added to allAdList next to the failed one and
     * gets the base listener. The gate checks the meta-param string, while the ids come from the
     * list that setAdmobAdParams may have refilled.
     */
    private void initAdmobAdInst(AdInst inst) {
        if(inst == intersVideoAd) {
            if((intersVideoAd != null) && (admobIntersId.length() > 0)) {
                Log.d(TAG, "new Inst: " + inst);
                intersVideoAd = new AdMobIntersVideoAd();
                intersVideoAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo,adMobIntersIdList);
                allAdList.add(intersVideoAd);
                intersTypeList.add(intersVideoAd);
                intersVideoAd.setListener(listener);
            }
        } else if (inst == videoAd) {
            if ((videoAd != null) && (admobVideoId.length() > 0)) {
                Log.d(TAG, "new Inst: " + inst);
                videoAd = new AdMobRewardAd();
                videoAd.init(AdInst.AdType.AdTypeVideo, AdInst.InstType.AdInstVideo,adMobVideoIdList);
                allAdList.add(videoAd);
                videoAd.setListener(listener);
            }
        }
    }

    /**
     * Starts the Google Mobile Ads SDK asynchronously; its completion callback only logs.
     */
    private void adMobInit(Context ctx) {
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "GoogleSdkInit: init success");
            }
        });
    }
}
