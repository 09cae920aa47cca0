// Stand-in for the Google Mobile Ads AdListener: not the real ads SDK, only the member the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
