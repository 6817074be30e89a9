package com.zennotec.loveforarabic.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
  final InterstitialAdManager manager;
  final Bundle extras;

  AdLoadedListener(InterstitialAdManager adManager, Bundle extraBundle) {
    manager = adManager;
    extras = extraBundle;
  }

  /**
   * On load, the next ad is requested at once. The first completed load only arms readyToShow;
   * later loads start the pending activity.
   */
  @Override
  public void onAdLoaded() {
    manager.loadAd(extras);
    if(manager.readyToShow){
      manager.startPendingActivity();
    }else {
      manager.readyToShow = true;
    }
  }

}
