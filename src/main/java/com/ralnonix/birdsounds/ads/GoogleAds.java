package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GoogleAds {

    private static GoogleAds instance;


    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Creates the single instance on first call; unlike the other ad classes it takes no DataClass
     * or id, since nothing here handles a reward.
     */
    public static GoogleAds getInstance(){
        if (instance == null){
            instance = new GoogleAds();
        }
        return instance;
    }

    public void initMobileAds(Activity activity){
    }

    public void loadInterstitialAd(Activity activity){
    }

    public void showInterstitialAd(final Activity activity) {
    }
    public void showInterstitialAdWithCounter(final Activity activity) {
    }


    public void showBannerGoogle(View view, final Activity activity) {
    }
    public void destoryAds(Activity activity){
    }

    public void pauseAds(Activity activity){
    }
    public void resumeAds(Activity activity){
    }
}
