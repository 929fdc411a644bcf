/*
 * Stand-in for the ad SDK's AdListener, which no registry here serves: the callbacks an InterstitialAd of
 * this stand-in calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
