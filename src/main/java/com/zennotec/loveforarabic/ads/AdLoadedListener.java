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
   * When a shown ad closes, the next ad is requested. An ad shown while readyToShow was cleared only
   * arms it again; otherwise the pending activity starts.
   */
  @Override
  public void onAdClosed() {
    manager.loadAd(extras);
    if(manager.readyToShow){
      manager.startPendingActivity();
    }else {
      manager.readyToShow = true;
    }
  }

}
