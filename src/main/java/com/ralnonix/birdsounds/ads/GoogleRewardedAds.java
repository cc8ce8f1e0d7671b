/*
 * Loads and shows a Google rewarded ad and, when the user earns the reward, runs the action chosen
 * by the stored id: one of four dialogs or playing the item's sound. The loaded ad lives in
 * mRewardedAd, and a reload starts as soon as an ad is shown, so a fresh ad can arrive while the
 * current one is on screen. dataClass and id are static and are overwritten by each getInstance
 * call. The reward listener reads them when the reward arrives, not when show was called.
 */
package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.ralnonix.birdsounds.utilities.SweetDialogs;

public class GoogleRewardedAds {

    private static GoogleRewardedAds instance;
    private RewardedAd mRewardedAd;
    static DataClass dataClass;
    static Integer id;
    /**
     * Player for the imageID action, kept so the previous sound can be handed to
     * Supporter.stopPlaying before a new one starts.
     */
    MediaPlayer mp;

    public static GoogleRewardedAds getInstance(DataClass data, Integer idData){
        dataClass = data;
        id = idData;
        if (instance == null){
            instance = new GoogleRewardedAds();
        }
        return instance;
    }

    /**
     * Each call issues a new request, and the request that completes stores its ad, replacing any
     * handle already held.
     */
    public void loadGoogleRewardedAd(Activity activity){
        RewardedAd.load(activity,"YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The callback captures this load's rewardedAd, which the dismissal check
                        // below compares against.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed. An ad loaded
                                // while this one was on screen stays.
                                if (mRewardedAd == rewardedAd) {
                                    mRewardedAd = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mRewardedAd = null;
                                // A failed show reloads straight away, so a later runAllAds can
                                // find an ad here again.
                                loadGoogleRewardedAd(activity);
                            }

                            // The handle is not cleared on show. It keeps pointing at the ad on
                            // screen until the reload replaces it or dismissal clears it.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                                //Reload a ReWarded Ad
                                loadGoogleRewardedAd(activity);
                            }
                        });
                    }
                });
    }

    /**
     * Returns true once an ad has been handed to show, before the user has watched it. Returns
     * false when none is loaded, so runAllAds moves on to Unity.
     */
    public boolean showGoogleRewardedAd(Activity activity){
        if(mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The switch has no default, so an id outside the five handled cases earns the
                    // reward without any action.
                    switch (id) {
                        case R.id.alarm_button:
                            // From API 23 the dialog opens only when Supporter.grantPermission
                            // returns true; below that it opens without the check. The ringtone,
                            // notification and phone cases repeat this pattern.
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
                            // Hands the earlier player to Supporter.stopPlaying before the
                            // reference is replaced by a new player for dataClass.getImgSound().
                            Supporter.stopPlaying(mp);
                            mp = MediaPlayer.create(activity, dataClass.getImgSound());
                            mp.start();
                            break;
                    }
                }
            });
            return true;
        }else{
            return false;
        }
    }

}
