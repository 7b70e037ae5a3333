/*
 * Plain stand-in for Unity's ads listener (an ad service, not rebuilt here): the callbacks that
 * the stand-in UnityAds reports.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
