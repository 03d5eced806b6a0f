/*
 * Base of the MAX formats: turns MaxAd callbacks into ad events, reports revenue, and tells the
 * fail listener of each failed load.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.MaxAd;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

/**
 * Subclasses use the gen* helpers to fill events, and a controller can watch load failures through
 * setAdFailListener.
 */
public class MaxAdInst extends AdInst {

    /**
     * Told only of failed loads; failed shows do not reach it.
     */
    public interface MaxAdFailListener {
        void adError(AdInst inst);
    }

    private MaxAdFailListener failListener;

    public void setAdFailListener(MaxAdFailListener failListener) {
        this.failListener = failListener;
    }

    @Override
    protected void onLoad(boolean success, XASdkADEvent event) {
        // super runs first, so by the time the listener hears of the failure the id index has
        // moved on and the fail event is already reported.
        super.onLoad(success, event);
        if (!success && failListener != null) {
            failListener.adError(this);
        }
    }

    /**
     * Revenue is the value the MaxAd object reports; errorMsg stays null.
     */
    protected XASdkADEvent genMaxEvent(MaxAd ad) {
        XASdkADEvent event = new XASdkADEvent();
        event.unitId = ad.getAdUnitId();
        event.network = ad.getNetworkName();
        event.revenue = ad.getRevenue();
        return event;
    }

    /**
     * Only the message is set: unitId and network stay null and revenue stays 0.
     */
    protected XASdkADEvent genErrorEvent(String msg) {
        XASdkADEvent event = new XASdkADEvent();
        event.errorMsg = msg;
        return event;
    }

    protected XASdkADEvent genMaxErrorEvent(MaxAd ad, String msg) {
        XASdkADEvent event = genMaxEvent(ad);
        event.errorMsg = msg;
        return event;
    }

    /**
     * Called from the revenue listeners set in the load methods of BannerAd and NativeBigAd, apart
     * from the load and show state.
     */
    protected void onAdRevenue(MaxAd ad) {
        report("xa_ad_revenue", genMaxEvent(ad));
    }
}
