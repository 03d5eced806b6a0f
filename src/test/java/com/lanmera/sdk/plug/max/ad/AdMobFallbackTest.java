/*
 * Checks that when the MAX rewarded id cannot load, an AdMob rewarded ad from the meta-data id
 * takes its place: the video flag turns true, and one show gives one reward naming AdMob and that
 * id.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdMobFallbackTest extends AppTest {

    @Test
    public void aFailedMaxVideoIsReplacedByAnAdMobRewardedAd() throws Exception {
        failMaxVideo("ca-app-pub-1000000000000001/2000000001");
        launch();
        assertTrue(ctrl.getVideoFlag());
        List<XASdkADEvent> rewards = new ArrayList<>();
        ctrl.showVideo(rewards::add);
        idle(1);
        assertEquals(1, rewards.size());
        assertEquals("AdMob", rewards.get(0).network);
        assertEquals("ca-app-pub-1000000000000001/2000000001", rewards.get(0).unitId);
    }
}
