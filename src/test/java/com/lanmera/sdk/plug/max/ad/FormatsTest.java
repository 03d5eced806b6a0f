/*
 * Shows and hides each banner and native format in turn through the shared controller, and checks
 * that the ad view enters and leaves the activity's content frame and that show, click and close
 * events reach analytics.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lanmera.sdk.sdk.ad.AdInst;

import org.junit.Test;

public class FormatsTest extends AppTest {

    @Test
    public void bannerAndNativeFormatsShowInTheActivityAndHide() {
        launch();
        // MainActivity sets no layout, so every child counted in this frame is the ad view.
        ViewGroup content = (ViewGroup) find(android.R.id.content);
        AdInst.InstType[] types = {AdInst.InstType.AdInstBanner, AdInst.InstType.AdInstNativeBanner,
                AdInst.InstType.AdInstNativeBig, AdInst.InstType.AdInstNativeTmpBig, AdInst.InstType.AdInstNativeDIY};
        for (AdInst.InstType type : types) {
            ctrl.showAd(type);
            assertEquals(type.name(), 1, content.getChildCount());
            // The space after the type name keeps a shorter name from matching a longer one that
            // starts with it.
            assertTrue(type.name(), events("xa_ad_show").stream().anyMatch(e -> e.contains("ad_type=" + type.name() + " ")));
            if (type == AdInst.InstType.AdInstNativeDIY) {
                find(R.id.xa_native_cta).performClick();
                assertTrue(events("xa_ad_click").get(0).contains("ad_type=AdInstNativeDIY "));
            }
            ctrl.hideAd(type);
            assertEquals(type.name(), 0, content.getChildCount());
        }
        assertEquals(types.length, events("xa_ad_close").size());
    }
}
