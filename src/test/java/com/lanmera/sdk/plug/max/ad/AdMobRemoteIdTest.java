/*
 * Checks that an AdMob rewarded id from remote config replaces the meta-data one: the controller
 * logs a load of the remote id, and the video turns ready.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdMobRemoteIdTest extends AppTest {

    @Test
    public void remoteAdMobIdsWinOverTheMetaDataOnes() throws Exception {
        failMaxVideo("ca-app-pub-1000000000000001/2000000001");
        remoteConfig("admob_video_pos_id", "ca-app-pub-2/3");
        launch();
        assertTrue(logs("XASDK-ctl").contains("AdMobRewardAd load id : ca-app-pub-2/3"));
        assertTrue(ctrl.getVideoFlag());
    }
}
