/*
 * Completion callback that InterstitialAdManager passes to MobileAds.initialize; it only logs the
 * initialization status under the manager's tag, so the ad request the manager makes does not wait
 * for it.
 */
package com.zennotec.loveforarabic.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.logging.Logger;

class AdInitListener implements OnInitializationCompleteListener {
  final InterstitialAdManager manager;

  AdInitListener(InterstitialAdManager adManager) {
   manager = adManager;
  }

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    Logger.log(manager.tag, "initialization status: "+ initializationStatus );
  }

}
