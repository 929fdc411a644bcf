/*
 * Stand-in for the ad SDK's AdRequest, which no registry here serves: a request that an AdView or an
 * InterstitialAd of this stand-in takes, and that reaches no ad network.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignores its argument; the SDK's builder stores it.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
