package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which needs Google's servers: only the members
 * this app calls.
 */
public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        show((OnUserEarnedRewardListener) null);
    }
}
