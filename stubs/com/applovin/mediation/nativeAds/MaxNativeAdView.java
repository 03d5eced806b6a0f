/*
 * Stand-in for a MAX native ad view (ad service, not rebuilt): holds the bound layout, or a plain
 * template of title, body and call-to-action, and fills them from a loaded ad.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends LinearLayout {
    private final View titleView;
    private final View bodyView;
    private final View callToActionView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        addView(binder.mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = binder.mainView.findViewById(binder.titleTextViewId);
        bodyView = binder.mainView.findViewById(binder.bodyTextViewId);
        callToActionView = binder.mainView.findViewById(binder.callToActionButtonId);
    }

    MaxNativeAdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        callToActionView = new Button(context);
        addView(titleView);
        addView(bodyView);
        addView(callToActionView);
    }

    /**
     * Unlike the MAX SDK, which fills these views from the ad's native assets, this stub writes
     * fixed text made from the network name and unit id, and it skips views that are not
     * TextViews.
     */
    void render(MaxAd ad, Runnable onClick) {
        setText(titleView, ad.getNetworkName() + " ad");
        setText(bodyView, ad.getAdUnitId());
        setText(callToActionView, "Install");
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> onClick.run());
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
