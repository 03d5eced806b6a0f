/*
 * Stand-in for Firebase Remote Config (a Google service, not rebuilt): a fetch reads the published
 * values from a JSON file, stubs/remote-config.json unless the system property
 * firebase.remoteconfig names another. No file or a bad one is a failed fetch, with no values.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("firebase.remoteconfig", "stubs/remote-config.json");
        try {
            values = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            return new Task<>(true);
        } catch (IOException | JSONException e) {
            values = new JSONObject();
            return new Task<>(false);
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public String getString(String key) {
        return values.optString(key, "");
    }
}
