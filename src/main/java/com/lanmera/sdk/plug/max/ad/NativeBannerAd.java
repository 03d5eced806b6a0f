/*
 * A MAX native ad in the small layout, shown at the bottom of the activity.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;
import android.widget.FrameLayout;

public class NativeBannerAd extends NativeBigAd {

    @Override
    protected int getLayoutId() {
        return R.layout.max_ad_native_small;
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams lp = super.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        return lp;
    }
}
