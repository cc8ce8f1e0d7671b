/*
 * Serves Google interstitial and banner ads from one singleton, separate from the reward fallback
 * chain. A loaded interstitial is kept in a field until it is shown. Its full-screen callbacks
 * start the next load, so loadInterstitialAd must be called once to begin the cycle. The banner
 * view found by showBannerGoogle is the one that the pause, resume and destroy methods act on.
 */
package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralnonix.birdsounds.R;

public class GoogleAds {

    private static GoogleAds instance;


    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public static final int INTERSTITIAL_EVERY = 3;
    /**
     * Counts calls to showInterstitialAdWithCounter; it starts at zero and is never reset.
     */
    private int counter;

    public static GoogleAds getInstance(){
        if (instance == null){
            instance = new GoogleAds();
        }
        return instance;
    }

    /**
     * Initializes the SDK with an empty completion listener, so unlike RewardedInterstitial no
     * load follows from it.
     */
    public void initMobileAds(Activity activity){
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Loads one interstitial; the next is loaded once it is dismissed or fails to show.
     */
    public void loadInterstitialAd(Activity activity){
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the handle as soon as the ad is on screen means
                                // showInterstitialAd does nothing until the next load completes.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitialAd(activity);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                loadInterstitialAd(activity);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Nothing here starts another load, so after a failed load the cycle stops
                        // until loadInterstitialAd is called again.
                        mInterstitialAd = null;
                    }
                });
    }

    public void showInterstitialAd(final Activity activity) {
        // With no loaded ad the call shows nothing and starts no new load.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }
    /**
     * Shows the interstitial on every INTERSTITIAL_EVERY-th call.
     */
    public void showInterstitialAdWithCounter(final Activity activity) {
        // Every call counts, whether or not an ad is loaded. Calls 1 and 2 skip, and call 3 gives
        // 3 % 3 == 0 and tries to show; then calls 6, 9 and so on. A turn that finds no ad is not
        // retried.
        counter++;
        if (counter % INTERSTITIAL_EVERY == 0) {
            showInterstitialAd(activity);
        }
    }


    public void showBannerGoogle(View view, final Activity activity) {
        // The passed view must contain an AdView with id adView, and that AdView is kept for the
        // lifecycle methods below.
        mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Destroy, pause and resume act only on the last banner from showBannerGoogle and do nothing
     * before it has run.
     */
    public void destroyAds(Activity activity){
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    public void pauseAds(Activity activity){
        if (mAdView != null) {
            mAdView.pause();
        }
    }
    public void resumeAds(Activity activity){
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
