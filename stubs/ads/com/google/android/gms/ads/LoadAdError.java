// Stand-in for the ad SDK's load error, the only answer the stand-in ads give.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
