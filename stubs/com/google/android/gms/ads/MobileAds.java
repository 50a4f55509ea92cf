// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app run and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
