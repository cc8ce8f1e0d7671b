/*
 * Tries three ad providers in a fixed fallback order and rewards the user through whichever one
 * shows. loadAllAds starts loading each provider. runAllAds asks the rewarded interstitial first,
 * then the Google rewarded ad, then Unity, and stops at the first whose show method returns true.
 * The data and id stored here are passed to every provider's getInstance, so each call also
 * refreshes the providers' own static copies.
 */
package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.view.View;

import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;

public class AdsManager {
    private static AdsManager instance;
    static DataClass dataClass;
    static Integer id;

    /**
     * Replaces the static data and id on every call, even when the instance already exists.
     */
    public static AdsManager getInstance(DataClass data, Integer idData){
        dataClass = data;
        id = idData;
        if (instance == null){
            instance = new AdsManager();
        }
        return instance;
    }
    /**
     * Leaves data and id unchanged; they stay null until the other overload has run.
     */
    public static AdsManager getInstance(){

        if (instance == null){
            instance = new AdsManager();
        }
        return instance;
    }
    private AdsManager(){

    }

    public void loadAllAds(Activity activity){
        RewardedInterstitial.getInstance(dataClass,id).initRewardedInterstitial(activity);
        GoogleRewardedAds.getInstance(dataClass,id).loadGoogleRewardedAd(activity);
        UnityVideoAds.getInstance(dataClass,id).loadUnityAds(activity);
    }

    public void runAllAds(Activity activity, View view){
        boolean shown = RewardedInterstitial.getInstance(dataClass,id).showRewardedInterstitial(activity);
        if(!shown){
        shown = GoogleRewardedAds.getInstance(dataClass,id).showGoogleRewardedAd(activity);
        if(!shown){
        shown = UnityVideoAds.getInstance(dataClass,id).showUnityAds(activity);
        if(!shown){
            // Reached only when all three show methods returned false.
            Supporter.snackBarToast(view, activity.getString(R.string.waitNoConnection) + "\n" + activity.getString(R.string.or) + "\n" + activity.getString(R.string.checkInternet));
        }
        }
        }
    }
}
