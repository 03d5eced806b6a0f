/*
 * Read-only view of the manifest's application meta-data.
 */
package com.lanmera.sdk.sdk;

import android.os.Bundle;

public class XAParams {
    private final Bundle bundle;

    public XAParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public boolean contains(String key) {
        return bundle.containsKey(key);
    }

    public String getString(String key) {
        // A meta-data value of digits alone comes back as a number.
        Object value = bundle.get(key);
        return value == null ? "" : value.toString();
    }
}
