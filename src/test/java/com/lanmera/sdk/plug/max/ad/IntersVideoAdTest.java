/*
 * Checks the stored show count after each video interstitial, and that with 1 and 2 in the first
 * two rule fields the controller loads the other interstitial id only once two shows are counted.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntersVideoAdTest extends AppTest {

    @Test
    public void showCountsAndSwitchesToNormalIdsAtTheThreshold() throws Exception {
        remoteConfig("ad_user_change_control", "1;2;0;0;0;0");
        launch();
        assertTrue(ctrl.getIntersFlag());
        ctrl.showInters();
        idle(1);
        assertEquals(1, stored("INTERS_CLICK_TIMES"));
        assertTrue(events("xa_ad_show").get(0).contains("unit_id=1a0b2c3d4e5f6a01"));
        assertTrue(events("xa_ad_close").get(0).contains("ad_type=AdInstIntersVideo"));
        // After one show the count is 1, still below the 2 in the rule, so the switch must not
        // have happened yet.
        assertFalse(logs("XASDK-ctl").contains("IntersVideoAd load id : 1a0b2c3d4e5f6001"));
        ctrl.showInters();
        idle(1);
        assertEquals(2, stored("INTERS_CLICK_TIMES"));
        assertTrue(logs("XASDK-ctl").contains("IntersVideoAd load id : 1a0b2c3d4e5f6001"));
    }
}
