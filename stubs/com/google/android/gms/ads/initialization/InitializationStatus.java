/*
 * Stand-in for the Google Mobile Ads start status (ad service, not rebuilt).
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
