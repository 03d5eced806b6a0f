/*
 * A MAX template native ad shown full screen as an interstitial, with a close button that hides it.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanmera.sdk.sdk.XASdk;

/**
 * The native view is loaded as in NativeTempBigAd and only its placement changes, through
 * BannerAd.doShow adding the wrapper built here.
 */
public class NativeTempInterAd extends NativeTempBigAd {

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // Matching the parent in both directions lets the white wrapper cover the whole activity.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View wrap(View view) {
        Activity activity = XASdk.Inst().getActivity();
        // A new wrapper is built on each show, so each doHide removes the wrapper of its own show.
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        // Takes the touches meant for the app below.
        root.setClickable(true);
        // The ad fills the width at its own height and is centered in the white area.
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setId(R.id.xa_temp_inters_close);
        close.setText(R.string.xa_close);
        // hideBySdk runs BannerAd.doHide, which removes this wrapper and calls onHide to load the
        // next ad.
        close.setOnClickListener(v -> hideBySdk());
        // Added after the ad view, so it is drawn above it in the top end corner.
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // This root becomes shownView in BannerAd.doShow.
        return root;
    }
}
