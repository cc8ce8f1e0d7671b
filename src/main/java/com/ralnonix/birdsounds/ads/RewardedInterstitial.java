/*
 * Loads a rewarded interstitial ad once the Mobile Ads SDK has initialized. When the reward is
 * earned, it runs the action selected by the stored id: one of four dialogs, gated by a permission
 * check from API 23, or playing the item's sound. The ad handle is cleared when the ad appears,
 * and a reload is requested only after dismissal or a failed show. It is the first provider
 * runAllAds tries, and each getInstance call overwrites the static dataClass and id that the
 * reward listener reads.
 */
package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.ralnonix.birdsounds.utilities.SweetDialogs;

public class RewardedInterstitial {

    private static RewardedInterstitial instance;
    /**
     * Static and shared by all calls; the value read at reward time is the one from the latest
     * getInstance.
     */
    private static DataClass dataClass;
    static Integer id;
    /**
     * Player kept between rewards so the previous sound can be handed to Supporter.stopPlaying.
     */
    MediaPlayer mp;

    private RewardedInterstitialAd rewardedInterstitialAd;
    public static RewardedInterstitial getInstance(DataClass data, Integer idData){
        dataClass = data;
        id = idData;
        if (instance == null){
            instance = new RewardedInterstitial();
        }
        return instance;
    }
    /**
     * The only public way to start loading. Until initialization completes and the first load
     * succeeds, showRewardedInterstitial returns false.
     */
    public void initRewardedInterstitial(Activity activity){
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                    // The first request is sent only from this callback, after the SDK reports
                    // that initialization has finished.
                    loadRewardedInterstitial(activity);
                }
            });
    }

    /**
     * Private: a load starts only from SDK initialization or after an ad is dismissed or fails to
     * show.
     */
    private void loadRewardedInterstitial(Activity activity){
       RewardedInterstitialAd.load(activity,"YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
               new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback(){
                   @Override
                   public void onAdLoaded(RewardedInterstitialAd ad) {
                       // A successful load replaces the handle and attaches the callbacks that
                       // drive the next load.
                       rewardedInterstitialAd = ad ;
                       Log.e("Activity","onAdLoaded");

                       rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                           // A failed show clears the handle and requests a new ad.
                           @Override
                           public void onAdFailedToShowFullScreenContent(AdError adError) {
                               Log.i("Activity","onAdFailedToShowFullScreenContent");
                               rewardedInterstitialAd = null;
                               loadRewardedInterstitial(activity);
                           }

                           @Override
                           public void onAdShowedFullScreenContent() {
                               Log.i("Activity","onAdShowedFullScreenContent");
                               // Clearing on show makes showRewardedInterstitial return false
                               // while the ad is on screen, and no reload starts until it is
                               // dismissed.
                               rewardedInterstitialAd = null;
                           }

                           @Override
                           public void onAdDismissedFullScreenContent() {
                               Log.i("Activity","onAdDismissedFullScreenContent");
                               // Reloads only after dismissal, unlike GoogleRewardedAds, which
                               // reloads as soon as its ad is shown.
                               loadRewardedInterstitial(activity);
                           }
                       });
                   }

                   // After a failed load the handle stays null, so showRewardedInterstitial
                   // returns false and runAllAds falls through to Google rewarded.
                   @Override
                   public void onAdFailedToLoad(LoadAdError adError) {
                       Log.e("Actiity","onAdFailedToLoad");
                        rewardedInterstitialAd = null;
                   }
               });
    }

    /**
     * True means the ad was handed to show, not that the reward was earned. The reward action runs
     * later in the listener, using the activity passed here.
     */
    public boolean showRewardedInterstitial(Activity activity){


        if (rewardedInterstitialAd != null){
                    rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {


                            // No default branch, so any other id earns the reward with no action.
                            switch (id) {
                                case R.id.alarm_button:
                                    // On API 23 and above the alarm dialog opens only if
                                    // Supporter.grantPermission returns true, and older versions
                                    // skip the check. The ringtone, notification and phone cases
                                    // follow the same shape with their own dialogs.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Supporter.grantPermission(activity)) {

                                            SweetDialogs.getInstance().alarmSweetDialog(activity, dataClass);
                                        }
                                    } else {
                                        SweetDialogs.getInstance().alarmSweetDialog(activity, dataClass);
                                    }
                                    break;
                                case R.id.ringtone_button:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Supporter.grantPermission(activity)) {
                                            SweetDialogs.getInstance().ringtoneSweetDialog(activity, dataClass);
                                        }
                                    } else {
                                        SweetDialogs.getInstance().ringtoneSweetDialog(activity, dataClass);
                                    }
                                    break;
                                case R.id.notification_button:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Supporter.grantPermission(activity)) {
                                            SweetDialogs.getInstance().notificationSweetDialog(activity, dataClass);
                                        }
                                    } else {
                                        SweetDialogs.getInstance().notificationSweetDialog(activity, dataClass);
                                    }
                                    break;
                                case R.id.phone_button:

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Supporter.grantPermission(activity)) {
                                            SweetDialogs.getInstance().phoneSweetDialog(activity, dataClass);
                                        }
                                    } else {
                                        SweetDialogs.getInstance().phoneSweetDialog(activity, dataClass);
                                    }
                                    break;
                                case R.id.imageID:
                                    // Passes the previous player to Supporter.stopPlaying before
                                    // creating a new one for dataClass.getImgSound() and starting
                                    // it.
                                    Supporter.stopPlaying(mp);
                                    mp = MediaPlayer.create(activity, dataClass.getImgSound());
                                    mp.start();
                                    break;
                            }
                        }
                    });
            return true;
                } else {
            return false;
                }
    }
}
