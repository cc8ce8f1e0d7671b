/*
 * Shows Unity video ads as the last fallback of runAllAds and grants the reward from the listener
 * registered at SDK initialization. Because show passes no per-call callback, the finish handler
 * reads the static dataClass and id as they stand when the video ends, which may come from a later
 * getInstance call. A completed video runs the same id-based actions as the Google classes. Any
 * other finish state shows a toast instead.
 */
package com.ralnonix.birdsounds.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import com.ralnonix.birdsounds.R;
import com.ralnonix.birdsounds.utilities.DataClass;
import com.ralnonix.birdsounds.utilities.Supporter;
import com.ralnonix.birdsounds.utilities.SweetDialogs;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityVideoAds {
    /**
     * Instance field passed to UnityAds.initialize, so any change must happen before loadUnityAds
     * is called.
     */
    public String GAME_ID = "YOUR_UNITY_GAME_ID";
    private static UnityVideoAds instance;
    static DataClass dataClass;
    static Integer id;
    MediaPlayer mp;
    public static UnityVideoAds getInstance(DataClass data, Integer idData){
        dataClass = data;
        id = idData;
        if (instance == null){
            instance = new UnityVideoAds();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private UnityVideoAds(){

    }
    /**
     * The context is cast to Activity here and in the permission checks, so passing any other
     * Context throws ClassCastException.
     */
    public void loadUnityAds(Context context){

        UnityAds.initialize((Activity) context, GAME_ID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

                // Only COMPLETED grants the reward; a skipped or errored finish falls to the toast
                // in the else branch.
                if(result == UnityAds.FinishState.COMPLETED){
               // No default branch, so an unhandled id completes the video with no action.
               switch (id){
                   case R.id.alarm_button:
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           if (Supporter.grantPermission((Activity) context)) {

                               SweetDialogs.getInstance().alarmSweetDialog(context, dataClass);
                           }
                       } else {
                           SweetDialogs.getInstance().alarmSweetDialog(context, dataClass);
                       }
                       break;
                   case R.id.ringtone_button:
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           if (Supporter.grantPermission((Activity) context)) {
                               SweetDialogs.getInstance().ringtoneSweetDialog(context, dataClass);
                           }
                       } else {
                           SweetDialogs.getInstance().ringtoneSweetDialog(context, dataClass);
                       }
                       break;
                   case R.id.notification_button:
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           if (Supporter.grantPermission((Activity) context)) {
                               SweetDialogs.getInstance().notificationSweetDialog(context, dataClass);
                           }
                       } else {
                           SweetDialogs.getInstance().notificationSweetDialog(context, dataClass);
                       }
                       break;
                   case R.id.phone_button:

                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                           if (Supporter.grantPermission((Activity) context)) {
                               SweetDialogs.getInstance().phoneSweetDialog(context, dataClass);
                           }
                       } else {
                           SweetDialogs.getInstance().phoneSweetDialog(context, dataClass);
                       }
                       break;
                   case R.id.imageID:
                       // The previous player is passed to Supporter.stopPlaying before a new one
                       // is created from the context.
                       Supporter.stopPlaying(mp);
                       mp = MediaPlayer.create(context, dataClass.getImgSound());
                       mp.start();
                       break;
               }
                }else{
                    Supporter.showToast(context,context.getString(R.string.toOpenLetsFinish));
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });
    }

    /**
     * isReady() with no placement checks the default placement. True means show was requested, and
     * false lets runAllAds fall through to its snackbar.
     */
    public boolean showUnityAds(Activity activity){

        if(UnityAds.isReady()){
            UnityAds.show(activity);
            return true;
        }else{
            return false;
        }
    }
}
