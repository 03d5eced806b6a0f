/*
 * A MAX native ad in its own layout, shown in the middle of the activity.
 */
package com.lanmera.sdk.plug.max.ad.diy;

import com.lanmera.sdk.plug.max.ad.NativeBigAd;
import com.lanmera.sdk.plug.max.ad.R;

public class NativeDIYBig extends NativeBigAd {

    @Override
    protected int getLayoutId() {
        return R.layout.max_ad_native_diy;
    }
}
