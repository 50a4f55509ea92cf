// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run and shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
