package com.lanmera.sdk.plug.max.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lanmera.sdk.sdk.utils.StoreUtils;

import mml.studio.rhythmracing.musicgame.fnf.beatcar.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as Android does and reads what it tells analytics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected final MaxAdCtrl ctrl = MaxAdCtrl.Inst();

    @Before
    public void publishSampleRemoteValues() {
        System.clearProperty("firebase.remoteconfig");
    }

    /** Publishes these key, value pairs as the remote config of the next fetch. */
    protected static void remoteConfig(String... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig", file.getPath());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's meta-data as the app reads it. */
    protected static Bundle metaData() {
        return shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
    }

    /** Starts MainActivity and lets the SDKs start and the ads load. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2);
        return controller.get();
    }

    /** Makes the MAX video id fail to load, with the given AdMob video ids. */
    protected static void failMaxVideo(String admobVideoIds) throws Exception {
        remoteConfig();
        metaData().putString("MAX_AD_VIDEO_POS_ID", "not-a-max-id;2b0b2c3d4e5f6001");
        metaData().putString("ADMOB_AD_VIDEO_POS_ID", admobVideoIds);
    }

    protected View find(int id) {
        return controller.get().findViewById(id);
    }

    protected static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static int stored(String key) {
        return StoreUtils.getInt(app(), key, 0);
    }

    /** The analytics events of this name, as "logEvent name key=value ...". */
    protected static List<String> events(String name) {
        return logs("FA").stream().filter(m -> m.startsWith("logEvent " + name + " "))
                .collect(Collectors.toList());
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
