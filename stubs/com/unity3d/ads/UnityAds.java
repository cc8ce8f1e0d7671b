package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in (stubs/) for the Unity Ads SDK, which needs Unity's servers: only the members this app
 * calls. initialize keeps the listener; an ad is ready unless a test set no fill; show ends the ad
 * at once, COMPLETED unless a test set another finish state.
 */
public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static final String PLACEMENT_ID = "rewardedVideo";
    private static IUnityAdsListener listener;
    private static boolean noFill;
    private static FinishState finishState = FinishState.COMPLETED;

    /** For tests: no ad is ready. */
    public static void setNoFill(boolean none) {
        noFill = none;
    }

    /** For tests: how the next ads end. */
    public static void setFinishState(FinishState state) {
        finishState = state;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        if (isReady()) {
            listener.onUnityAdsReady(PLACEMENT_ID);
        }
    }

    public static boolean isReady() {
        return listener != null && !noFill;
    }

    public static void show(Activity activity) {
        listener.onUnityAdsStart(PLACEMENT_ID);
        listener.onUnityAdsFinish(PLACEMENT_ID, finishState);
    }
}
