/*
 * Callback type for XASdk.reqRemoteConfig, which receives all remote config values.
 */
package com.lanmera.sdk.sdk.plugs;

import org.json.JSONObject;

public interface IRemoteConfigPlug {
    interface IReqRemoveConfig {
        void callback(JSONObject cfg);
    }
}
