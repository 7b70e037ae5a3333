/*
 * Plain stand-in for Unity Ads (an ad service, not rebuilt here): no network and no real ad. A
 * placement that the app has asked about through isReady becomes ready once initialize runs, and
 * stays ready; initialize tells the listener it is given, on the main looper. show logs the
 * placement it shows and reports its start and its completed finish to the latest listener.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener latest;

    public static synchronized boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode) {
        latest = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : newlyReady()) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    private static synchronized Set<String> newlyReady() {
        Set<String> placements = new LinkedHashSet<>(asked);
        placements.removeAll(ready);
        ready.addAll(placements);
        return placements;
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.contains(placementId)) {
            Log.w("AdStandIn", "Unity placement not ready: " + placementId);
            if (latest != null) {
                latest.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
            }
            return;
        }
        Log.i("AdStandIn", "Unity placement shown: " + placementId);
        latest.onUnityAdsStart(placementId);
        latest.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
