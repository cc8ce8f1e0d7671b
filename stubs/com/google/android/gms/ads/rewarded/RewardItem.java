package com.google.android.gms.ads.rewarded;

/**
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which needs Google's servers: only the members
 * this app calls.
 */
public class RewardItem {
}
