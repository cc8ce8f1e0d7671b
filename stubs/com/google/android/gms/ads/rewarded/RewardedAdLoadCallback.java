package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which needs Google's servers: only the members
 * this app calls.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
