// Stand-in for the ad service, which can't be had here: it serves no ad (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner, as small as its content: every load tells the listener that no ad came.
 */
public class AdView extends FrameLayout {

    /** The real service's code for a request that got no ad. */
    static final int NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(NO_FILL);
        }
    }
}
