/*
 * Stand-in for the MAX banner callbacks (ad service, not rebuilt).
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
