/*
 * Stand-in for the Google Mobile Ads start callback (ad service, not rebuilt).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
