// Stand-in for the ad service, which can't be had here: it serves no ad (see README).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
