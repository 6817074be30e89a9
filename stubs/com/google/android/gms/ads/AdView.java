// Stand-in for the Google Mobile Ads SDK class (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Always reports a network error; the real SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.adRequest = request;
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
