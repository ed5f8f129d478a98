package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem: the reward onRewarded reports. The app reads
 * nothing from it.
 */
public interface RewardItem {
}
