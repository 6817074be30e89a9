/*
 * Shares one interstitial ad and one pending intent across activities. initAndLoad installs the
 * close listener and requests an ad. showInterstitial records the intent, then shows a loaded ad
 * or, if none is loaded, starts the intent at once. When the ad closes, the listener requests the
 * next ad and starts the pending intent, or only sets readyToShow back to true if it was false.
 * setReadyToShow sets the flag and shows an ad that is already loaded.
 */
package com.zennotec.loveforarabic.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.logging.Logger;

public class InterstitialAdManager {
  String tag = "AdsAdMob";
  private static  InterstitialAdManager instance;
  Activity activity = null;
  InterstitialAd interstitialAd = null;
  boolean readyToShow = true;
  /**
   * Kept between calls, so a null intent passed to showInterstitial leaves the previous one in
   * place to be started.
   */
  Intent pendingIntent;

  /**
   * Mobile Ads initialization is started before the ad object is built.
   */
  private InterstitialAdManager(final Activity activity){

    Logger.log("jdoe", "construction called");
    MobileAds.initialize(activity, new AdInitListener(this));
    this.interstitialAd = new InterstitialAd(activity);
    this.activity = activity;

    this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

  }

  /**
   * Not synchronized; the latest caller's activity is the one used to start intents.
   */
  public static  InterstitialAdManager getInstance(Activity activity){
    if(instance == null){
      instance = new InterstitialAdManager(activity);
    }
    instance.activity = activity;

    return instance;
  }

  void  loadAd(Bundle extraBundle){
    Logger.log("jdoe", "request interstitial");
    Bundle extras = new Bundle();

    // The request carries a fresh bundle holding npa=1 only when stored consent is
    // non-personalized, which AdMob reads as a request for non-personalized ads.
    if (ConsentInformation.getInstance(activity).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
      extras.putString("npa", "1");
    }

    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    AdRequest adRequest =builder.build();
    this.interstitialAd.loadAd(adRequest);

  }

  void  startPendingActivity(){
    // With no activity or no pending intent, nothing starts and both values are logged.
    if(activity != null && pendingIntent != null) {
      activity.startActivity(pendingIntent);
    }else{
      Logger.log(tag, "activity: "+ activity + "intent: "+ pendingIntent);
    }
  }

  void  initAndLoad(Activity classActivity, Bundle extras){

    Logger.log(tag, "init called");
    // Each call replaces the close listener, so only the latest call's extras reach the loads it
    // triggers.
    this.interstitialAd.setAdListener(new AdLoadedListener(this, extras));
    loadAd(extras);

  }

  public void  showInterstitial(Intent intent){
    Logger.log("jdoe", "showInterstitial called");
    if(intent != null){
      pendingIntent =intent ;
    }

    if(interstitialAd == null) {
      Logger.log(tag, "mInterstitialAd is null returning");
      return;
    }else if(interstitialAd.isLoaded()) {
      interstitialAd.show();

    } else {
      startPendingActivity();
    }
  }


  public void  setReadyToShow(boolean ready){
    this.readyToShow = ready;
    Logger.log("jdoe", "showInterstitial called");

    if(interstitialAd == null) {
      Logger.log(tag, "mInterstitialAd is null returning");
      return;
    }else if(interstitialAd.isLoaded()) {
      interstitialAd.show();

    }
  }


}
