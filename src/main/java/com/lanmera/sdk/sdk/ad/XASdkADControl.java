/*
 * AdMob fallback ids published through remote config; "" when unset.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.sdk.sdk.XASdk;

public class XASdkADControl {
    public String getAdmobInterVideoPosId() {
        return remote("admob_inter_video_pos_id");
    }

    public String getAdmobVideoPosId() {
        return remote("admob_video_pos_id");
    }

    /**
     * A key missing from remote config comes back null and becomes "", so callers can test
     * isEmpty.
     */
    private static String remote(String key) {
        String value = XASdk.Inst().getRemovteConfig(key);
        return value == null ? "" : value;
    }
}
