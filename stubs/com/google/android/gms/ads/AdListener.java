/*
 * Plain stand-in for Google's ad listener (an ad service, not rebuilt here): the callbacks that
 * the stand-in InterstitialAd reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
