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
    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Only the close event is recorded; every other callback does nothing.
        adClosed = true;
    }

    @Override
    public void e() {
    }
}
