/*
 * Feeds six-field ad_user_change_control rules through remote config and checks which
 * interstitial, rewarded and native interstitial ids the controller logs as loaded and which user
 * properties it sets. The fields map in order to inter_type, inter_num, video_type, video_num,
 * nativeinter_type and nativeinter_num, as the first test's property checks show.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmera.sdk.sdk.utils.StoreUtils;

import org.junit.Test;

import java.util.List;

public class UserChangeTest extends AppTest {

    /**
     * Checks only that each expected line appears among the controller's logs, not their order or
     * what else was logged.
     */
    private static void assertLoads(String... loads) {
        List<String> logs = logs("XASDK-ctl");
        for (String load : loads) {
            assertTrue(load, logs.contains(load));
        }
    }

    @Test
    public void remoteRulesPickNewUserIdsByShowCountAndByLoginDays() throws Exception {
        // With the counts all zero, both interstitial ids ending in a01 and a02, the rewarded a01
        // id and the 001 native interstitial id are expected.
        remoteConfig("ad_user_change_control", "1;3;2;5;0;0");
        launch();
        assertLoads("IntersVideoAd load id : 1a0b2c3d4e5f6a01", "IntersVideoAd load id : 1a0b2c3d4e5f6a02",
                "RewardAd load id : 2b0b2c3d4e5f6a01", "NativeIntersAd load id : 3c0b2c3d4e5f6001");
        List<String> properties = logs("FA");
        for (String p : new String[]{"inter_type=1", "inter_num=3", "video_type=2", "video_num=5",
                "nativeinter_type=0", "nativeinter_num=0"}) {
            assertTrue(p, properties.contains("setUserProperty ad_user_change_" + p));
        }
    }

    @Test
    public void reachedShowCountAndLoginDaysPickNormalIds() throws Exception {
        // The stored show counts and login days are seeded before launch, so the rule reads them
        // and is expected to switch all three formats to the other ids.
        remoteConfig("ad_user_change_control", "1;3;2;5;1;1");
        StoreUtils.putInt(app(), "INTERS_CLICK_TIMES", 3);
        StoreUtils.putInt(app(), "NATIVE_INTERS_CLICK_TIMES", 0);
        StoreUtils.putInt(app(), "LOGIN_DAY", 4);
        launch();
        assertLoads("IntersVideoAd load id : 1a0b2c3d4e5f6001", "RewardAd load id : 2b0b2c3d4e5f6001",
                "NativeIntersAd load id : 3c0b2c3d4e5f6a01");
    }

    @Test
    public void nonIntegerRulesKeepTheDefaults() throws Exception {
        // A single non-integer field is expected to drop the whole rule, even though the
        // interstitial and rewarded fields are valid numbers.
        remoteConfig("ad_user_change_control", "1;3;2;5;x;0");
        launch();
        assertLoads("IntersVideoAd load id : 1a0b2c3d4e5f6001", "RewardAd load id : 2b0b2c3d4e5f6001");
    }

    @Test
    public void malformedRulesKeepTheDefaults() throws Exception {
        // With fewer than six fields, no rule applies and no user property is set at all.
        remoteConfig("ad_user_change_control", "1;3;2");
        launch();
        assertLoads("IntersVideoAd load id : 1a0b2c3d4e5f6001", "RewardAd load id : 2b0b2c3d4e5f6001");
        assertEquals(0, logs("FA").stream().filter(m -> m.startsWith("setUserProperty")).count());
    }
}
