/*
 * Checks that a rewarded show gives one reward with its unit id, logs it to analytics, counts it,
 * and switches the next load by the remote rule, and that a failed id gives way to the next one
 * later.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RewardAdTest extends AppTest {

    @Test
    public void showRewardsOnceCountsAndSwitchesToNormalIds() throws Exception {
        // Fields three and four are 1 and 1, so one rewarded show is expected to move the next
        // load to the other id.
        remoteConfig("ad_user_change_control", "0;0;1;1;0;0");
        launch();
        List<XASdkADEvent> rewards = new ArrayList<>();
        ctrl.showVideo(rewards::add);
        idle(1);
        assertEquals(1, rewards.size());
        assertTrue(rewards.get(0).isReward);
        assertEquals("2b0b2c3d4e5f6a01", rewards.get(0).unitId);
        assertEquals(1, events("xa_ad_reward").size());
        assertEquals(1, stored("VIDEO_CLICK_TIMES"));
        assertTrue(logs("XASDK-ctl").contains("RewardAd load id : 2b0b2c3d4e5f6001"));
    }

    @Test
    public void aFailedLoadMovesToTheNextIdOnTheNextTick() throws Exception {
        // The AppLovinSdk stub rejects the first MAX id because it is not 16 hex digits, and the
        // AdMob list is empty, so the video stays unready until the next MAX id loads within five
        // more seconds.
        failMaxVideo("");
        launch();
        assertFalse(ctrl.getVideoFlag());
        idle(5);
        assertTrue(ctrl.getVideoFlag());
        assertTrue(events("xa_ad_load").stream().anyMatch(e -> e.contains("unit_id=2b0b2c3d4e5f6001")));
    }
}
