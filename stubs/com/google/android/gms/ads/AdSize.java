// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run and shows no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
