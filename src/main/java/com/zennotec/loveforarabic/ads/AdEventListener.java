/*
 * Ad event listener whose only reaction is to set the private adClosed flag when an ad closes; its
 * load, failure, open and leave-application callbacks do nothing.
 */
package com.zennotec.loveforarabic.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdEventListener extends AdListener {
    private Context context;
    private boolean adClosed;
    public AdEventListener(Context context){
        this.context = context;

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        adClosed = true;
    }

    @Override
    public void onAdLeftApplication() {
    }
}
