/*
 * A MAX template native ad: the SDK builds its view, shown in the middle of the activity.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

public class NativeTempBigAd extends NativeBigAd {

    @Override
    protected void loadAd(MaxNativeAdLoader loader) {
        loader.loadAd();
    }
}
