package com.unity3d.ads;

/**
 * Stand-in (stubs/) for the Unity Ads SDK, which needs Unity's servers: only the members this app
 * calls.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
