/*
 * Stand-in for a MAX load or display error (ad service, not rebuilt).
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getMediatedNetworkErrorMessage() {
        return message;
    }

    public String getWaterfall() {
        return "AppLovin";
    }
}
