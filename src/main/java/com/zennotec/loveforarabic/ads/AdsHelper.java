/*
 * Static entry points that activities use to reach the shared InterstitialAdManager. Each method
 * fetches the singleton with the calling activity, which also becomes the activity pending intents
 * start from, then delegates loading, showing or arming.
 */
package com.zennotec.loveforarabic.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.logging.Logger;

public class AdsHelper {
  public static String tag = "AdsUtility";


  /**
   * Each call goes through the singleton, which starts the pending activity from this activity.
   */
  public static void showInterstitial(Activity activity, Intent intent){
    Logger.log(tag, "display called");
    InterstitialAdManager manager =   InterstitialAdManager.getInstance(activity);
    manager.showInterstitial(intent);
  }

  /**
   * Call before showInterstitial, because until it runs no ad is requested and showing just starts
   * the intent.
   */
  public static void loadInterstitial(Activity activity, Bundle extras){
    Logger.log(tag, "load called");
    InterstitialAdManager manager =   InterstitialAdManager.getInstance(activity);
    manager.initAndLoad(activity, extras);
  }

  public static void  setReadyToShow(Activity activity, boolean ready){
    Logger.log(tag, "display called");
    InterstitialAdManager manager =   InterstitialAdManager.getInstance(activity);
    manager.setReadyToShow(ready);
  }

}
