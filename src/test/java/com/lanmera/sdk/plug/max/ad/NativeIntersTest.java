/*
 * Calls showInters repeatedly under a remote native style and checks which interstitial view
 * appears, when its close button shows, and that closing removes it, counts it and reports it. A
 * second test feeds a style with a non-number.
 */
package com.lanmera.sdk.plug.max.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class NativeIntersTest extends AppTest {

    @Test
    public void styledNativeAndTemplateInterstitialsShowAfterTheVideoOnesAndClose() throws Exception {
        remoteConfig("ad_native_inters_style", "3;1;1;1");
        launch();
        ctrl.showInters();
        ctrl.showInters();
        ctrl.showInters();
        // After three calls the half-screen native interstitial is expected in the activity, with
        // both close buttons hidden and "3s" on the countdown.
        assertNotNull(find(R.id.xa_inters_half));
        View close = find(R.id.xa_inters_close_right);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.GONE, find(R.id.xa_inters_close_left).getVisibility());
        assertEquals("3s", ((TextView) find(R.id.delay_time)).getText().toString());
        // The right close button must still be hidden after three seconds of idling and visible
        // after five in all.
        idle(3);
        assertEquals(View.GONE, close.getVisibility());
        idle(2);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertNull(find(R.id.xa_inters_close_right));
        assertEquals(1, stored("NATIVE_INTERS_CLICK_TIMES"));

        // Four more calls are expected to reach the template interstitial, whose own close button
        // removes it.
        ctrl.showInters();
        ctrl.showInters();
        ctrl.showInters();
        ctrl.showInters();
        find(R.id.xa_temp_inters_close).performClick();
        assertNull(find(R.id.xa_temp_inters_close));
        for (String type : new String[]{"AdInstNativeInters", "AdInstNativeTmpInters"}) {
            assertTrue(type, events("xa_ad_close").stream().anyMatch(e -> e.contains("ad_type=" + type + " ")));
        }
    }

    @Test
    public void styleWithANonNumberKeepsTheDefaultCloseButton() throws Exception {
        // A non-number in the third style field must not break the view: the default left close
        // button is expected to show after two seconds.
        remoteConfig("ad_native_inters_style", "3;1;x;1");
        launch();
        ctrl.showInters();
        ctrl.showInters();
        ctrl.showInters();
        idle(2);
        assertEquals(View.VISIBLE, find(R.id.xa_inters_close_left).getVisibility());
    }
}
