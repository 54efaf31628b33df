// Stand-in for the ad SDK's banner view: there is no ad network here, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing: no ad network is reached.
     */
    public void loadAd(AdRequest request) {
    }
}
