/*
 * What one ad callback tells: the unit, its network and revenue, an error, or a reward.
 */
package com.lanmera.sdk.sdk.ad;

public class XASdkADEvent {
    public String unitId;
    public String network;
    public double revenue;
    public String errorMsg;
    public boolean isReward;
    public int rewardAmount;
    public String rewardLabel;
}
