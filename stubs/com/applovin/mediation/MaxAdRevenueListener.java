/*
 * Stand-in for the MAX revenue callback (ad service, not rebuilt).
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
