// Stand-in for the ad service, which can't be had here: it serves no ad (see README).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
