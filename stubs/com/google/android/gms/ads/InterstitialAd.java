/*
 * Stand-in for the ad SDK's InterstitialAd, which no registry here serves. There is no ad network, so no
 * ad ever loads: loadAd tells the listener that it failed, isLoaded stays false and show has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    /** The error code that a failed load reports: no ad network could be reached. */
    private static final int NETWORK_ERROR = 2;

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports failure, whereas the SDK requests an ad and calls onAdLoaded once one
     * arrives.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
