/*
 * Shows a MAX native ad as a full-screen interstitial whose close button appears only after a
 * countdown. doInit asks for remote config, which fills CloseStyle asynchronously, and builds a
 * reusable root layout. doLoad builds the ad view from the current CloseStyle and starts the
 * loader; the listener stores the loaded view and ad for doShow. doShow attaches root to the
 * activity, starts the countdown and counts shows, and doHide detaches root. A doLoad that runs
 * before the config callback builds its view with the all-zero CloseStyle defaults.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.plugs.IRemoteConfigPlug;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import org.json.JSONObject;

public class NativeIntersStyleAd extends MaxAdInst {

    private static final String TAG = "XASdk-MAX-IntersStyle";

    /**
     * Seconds left in the running countdown; doShow resets it from closeStyle.delayTime and
     * showDelayTime counts it down.
     */
    private int delayTime;
    /**
     * Every field stays 0 until the config callback parses a valid four-part string.
     */
    private CloseStyle closeStyle;
    /**
     * Raw config text in the order delay;size;position;adSize, separated by semicolons.
     */
    public String inters_style;
    private String[] styleList;

    private Activity activity;
    private LinearLayout root;

    private View adView;
    private MaxNativeAdView mNativeAdView;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeIntersAdLoader;

    /**
     * The left or right close view chosen by setNativeClose; it stays hidden until the countdown
     * ends.
     */
    private View controlBtn;
    private TextView delayView;

    @Override
    protected void doInit() {
        Log.e(TAG, "doInit: ");
        super.doInit();

        activity = XASdk.Inst().getActivity();

        closeStyle = new CloseStyle();

        // The callback may arrive after doLoad has already built a view, and that view keeps the
        // style it was built with.
        XASdk.Inst().reqRemoteConfig(new IRemoteConfigPlug.IReqRemoveConfig() {
            @Override
            public void callback(JSONObject conf) {
                Log.e(TAG, "callback: ");
                //load style
                inters_style = XASdk.Inst().getRemovteConfig("ad_native_inters_style");
                if (inters_style == null || inters_style.isEmpty()) {
                    // This default gives no delay, a 50dp close button on the left, and the
                    // full-size layout.
                    inters_style = "0;0;0;0";
                }
                styleList = inters_style.split(";");
                // Any other part count returns early and leaves closeStyle unchanged, so "3;1;1"
                // keeps every field at 0.
                if (styleList.length != 4) {
                    Log.e(TAG, "ad_native_inters_style format is invalid");
                    return;
                }
                // For "5;1;1;1" this gives a 5 second delay, the layout's own button size, a
                // right-side button and the half layout in portrait.
                // A part that is not a number leaves closeStyle unchanged too.
                int[] parts = new int[styleList.length];
                try {
                    for (int i = 0; i < styleList.length; i++) {
                        parts[i] = Integer.parseInt(styleList[i]);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "ad_native_inters_style format is invalid");
                    return;
                }
                closeStyle.delayTime = parts[0];
                closeStyle.size = parts[1];
                closeStyle.position = parts[2];
                closeStyle.adSize = parts[3];

                Log.e(TAG, "get the config: " + closeStyle.toString());
            }
        });

        // root is created once and reused by every show; doShow replaces its child each time.
        root = new LinearLayout(activity);
        root.setOrientation( LinearLayout.VERTICAL);
    }

    @Override
    protected void doLoad(String adUnitId) {
        super.doLoad(adUnitId);
        Log.d("XASDK-ctl", "NativeIntersAd load id : " + adUnitId);
        // Release the previous loader and its ad, then create a new Native Ad Loader.
        if (nativeIntersAdLoader != null) {
            if (nativeAd != null) {
                nativeIntersAdLoader.destroy(nativeAd);
                nativeAd = null;
            }
            nativeIntersAdLoader.destroy();
        }
        nativeIntersAdLoader = new MaxNativeAdLoader(adUnitId, XASdk.Inst().getActivity());
        nativeIntersAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Ad revenue paid. Use this callback to track user revenue.
                onAdRevenue(ad);
            }
        });
        nativeIntersAdLoader.setNativeAdListener(new NativeAdListener());

        // The view passed here is built now, so it uses closeStyle as it stands at load time.
        nativeIntersAdLoader.loadAd(createNativeAdView());
    }

    @Override
    protected void doShow() {
        super.doShow();
        onShow(true, genMaxEvent(nativeAd));
        // The countdown restarts from the configured value on every show.
        delayTime = closeStyle.delayTime;
        showDelayTime();
        // show ad
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Activity activity = XASdk.Inst().getActivity();
        activity.addContentView(root, lp);

        // This drops the previous show's ad view before the newly loaded one is added.
        root.removeAllViews();
        root.setGravity(Gravity.CENTER_VERTICAL);
        // A clickable root consumes touches on its empty areas, so they do not pass to views
        // underneath.
        root.setClickable(true);
        root.addView(mNativeAdView, lp);

        // The persisted counter grows by one on every show.
        int cnt = StoreUtils.getInt(XASdk.Inst().getContext(),"NATIVE_INTERS_CLICK_TIMES",0)+1;
        StoreUtils.putInt(XASdk.Inst().getContext(),"NATIVE_INTERS_CLICK_TIMES",cnt);

        // With condition 1 and times 3, the third and every later show replace the inherited
        // idList. A meta value "a;b" becomes ["a","b"], and a missing or empty value leaves idList
        // as it was.
        if(MaxAdCtrl.Inst().nativeIntersCtl.condition == 1 && cnt >= MaxAdCtrl.Inst().nativeIntersCtl.times) {
            XAParams params = XASdk.Inst().getMetaParams();
            String str = "";
            if (params.contains("MAX_AD_NATIVE_INTERS_ID")) {
                str = params.getString("MAX_AD_NATIVE_INTERS_ID");
            }

            if (str.length() > 0) {
                idList = str.split(";");
            }
        }
        Log.d("XASDK-ctl", "nativeIntersIdList: " + cnt);
    }

    private MaxNativeAdView createNativeAdView() {

        Activity activity = XASdk.Inst().getActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);

        // The half layout is used only in portrait with a nonzero adSize; landscape always gets
        // the full layout.
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE &&
            closeStyle.adSize != 0) {
            adView = inflater.inflate(R.layout.max_ad_native_inter_half_style, null);
        } else {
            adView = inflater.inflate(R.layout.max_ad_native_inter_style, null);
        }

        setNativeClose();

        // Bind the views in the custom view to the native ad view
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( adView )
            .setTitleTextViewId( R.id.xa_inters_title )
            .setBodyTextViewId( R.id.xa_inters_desc )
            .setIconImageViewId( R.id.xa_inters_icon_img )
            .setMediaContentViewGroupId( R.id.xa_media_content )
            .setCallToActionButtonId( R.id.xa_inters_click_btn )
            .build();
        return new MaxNativeAdView( binder, XASdk.Inst().getActivity() );
    }

    private void setNativeClose() {
        final View closeLeft = adView.findViewById( R.id.xa_inters_close_left );
        final View closeRight = adView.findViewById( R.id.xa_inters_close_right );
        // Both close views start hidden, and showDelayTime makes only the chosen one visible.
        closeLeft.setVisibility(View.GONE);
        closeRight.setVisibility(View.GONE);

        if (closeStyle.position == 0) {
            controlBtn = closeLeft;
        } else {
            controlBtn = closeRight;
        }

        // Size 0 forces a 50dp square button; any other value keeps the size the layout file
        // gives.
        if (closeStyle.size == 0) {
            ViewGroup.LayoutParams layoutParams = controlBtn.getLayoutParams();
            layoutParams.width = dp2px(XASdk.Inst().getActivity(), 50);
            layoutParams.height = dp2px(XASdk.Inst().getActivity(), 50);
            controlBtn.setLayoutParams(layoutParams);
        }

        // Tapping close goes through hideBySdk, not straight to doHide.
        controlBtn.setOnClickListener(v -> hideBySdk());

        delayView = adView.findViewById(R.id.delay_time);
        // The label starts at the configured delay; showDelayTime updates it each second.
        delayView.setText(closeStyle.delayTime + "s");
    }

    private void showDelayTime() {
        // A new Handler is created for every tick and posts to the looper of the thread that calls
        // this method.
        Handler timer = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With delayTime 3 the label reads 2s, 1s and 0s after one, two and three seconds,
                // and the close button appears at four seconds. With delay 0 it appears after one
                // second.
                if (delayTime > 0) {
                    delayTime--;
                    if (delayView != null) {
                        delayView.setText(delayTime + "s");
                    }
                    showDelayTime();
                } else {
                    delayView.setVisibility(View.GONE);
                    controlBtn.setVisibility(View.VISIBLE);
                }
            }
        };
        // Each run schedules the next one, so the chain stops only after it reaches the else
        // branch.
        timer.postDelayed(runnable, 1000);
    }

    @Override
    protected void doHide() {
        super.doHide();
        // root was added with addContentView in doShow, so removing it from its parent takes the
        // ad off screen.
        onHide();
        ((ViewGroup)root.getParent()).removeView(root);
    }

    private int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 50dp at density 2.0 gives
        // 100.5, which becomes 100px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class NativeAdListener extends MaxNativeAdListener {

        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            // doShow later adds this view to root and uses the ad for its show event.
            mNativeAdView = nativeAdView;
            nativeAd = ad;
            onLoad(true, genMaxEvent(ad));
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            Log.d("XaSdk-@@@@@", "getMediatedNetworkErrorMessage: " + error.getMediatedNetworkErrorMessage());
            Log.d("XaSdk-@@@@@", "getWaterfall: " + error.getWaterfall());
            // Only the top-level error message reaches onLoad; the network message and waterfall
            // are only logged.
            onLoad(false, genErrorEvent(error.getMessage()));
        }

        @Override
        public void onNativeAdClicked(final MaxAd ad) {
            onAdClick(genMaxEvent(ad));
        }
    }

    /**
     * The fields follow the order of the parts in ad_native_inters_style.
     */
    class CloseStyle {
        int delayTime;
        int size;
        int position;
        int adSize;

        @Override
        public String toString() {
            return "CloseStyle{" +
                    "delayTime=" + delayTime +
                    ", size=" + size +
                    ", position=" + position +
                    ", adSize=" + adSize +
                    '}';
        }
    }
}
