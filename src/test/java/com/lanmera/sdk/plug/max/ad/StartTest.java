/*
 * Launches the app and checks the start-up effects: one start, end and success init event for MAX,
 * the login-day count, a load event for every ad type, ready interstitial and video, and an
 * app-open ad that shows only when the app returns.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startReportsInitCountsTheDayAndLoadsEveryFormat() {
        launch();
        for (String stage : new String[]{"start", "end", "success"}) {
            assertEquals(stage, 1, events("xa_init").stream()
                    .filter(e -> e.contains("init_type=" + stage + " sdk_name=MAX")).count());
        }
        assertEquals(1, stored("LOGIN_DAY"));
        for (AdInst.InstType type : AdInst.InstType.values()) {
            assertTrue(type.name(), events("xa_ad_load").stream()
                    .anyMatch(e -> e.contains("ad_type=" + type.name() + " ")));
        }
        assertTrue(ctrl.getIntersFlag());
        assertTrue(ctrl.getVideoFlag());
        assertTrue(logs("XASdk-MAX-AppOpen").contains("onAdLoaded: 9c0b2c3d4e5f6001"));
    }

    @Test
    public void aLaterDayCountsOnceAndTheSameDayNot() {
        // A stored count of 3 with a last login a day ago makes this launch a new day, giving 4;
        // the second launch falls on the same day and must leave 4.
        StoreUtils.putInt(app(), "LOGIN_DAY", 3);
        StoreUtils.putlong(app(), "LAST_LOGIN_DATE", System.currentTimeMillis() - 24 * 3600 * 1000L);
        launch();
        assertEquals(4, stored("LOGIN_DAY"));
        launch();
        assertEquals(4, stored("LOGIN_DAY"));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackOnly() {
        launch();
        // Going to the background alone must not show the app-open ad; only coming back shows it,
        // and exactly two onAdLoaded lines mean the ad loads once at start and once more after it
        // is shown.
        controller.pause().stop();
        idle(1);
        assertFalse(logs("XASdk-MAX-AppOpen").contains("onAdDisplayed: 9c0b2c3d4e5f6001"));
        controller.restart().start().resume();
        idle(1);
        assertTrue(logs("XASdk-MAX-AppOpen").contains("onAdDisplayed: 9c0b2c3d4e5f6001"));
        assertEquals(2, logs("XASdk-MAX-AppOpen").stream().filter(m -> m.startsWith("onAdLoaded")).count());
    }
}
