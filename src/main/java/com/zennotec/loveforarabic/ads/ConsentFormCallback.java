/*
 * Listener for the consent form that ConsentManager builds. When the form finishes loading it asks
 * the manager to show it. When the form closes it stores the chosen status in the manager's
 * consent information. If the user picked neither personalized nor non-personalized ads but
 * prefers the ad-free option, it finishes the manager's context as an Activity.
 */
package com.zennotec.loveforarabic.ads;

import android.app.Activity;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import app.logging.Logger;

class ConsentFormCallback extends ConsentFormListener {
  final ConsentManager manager ;
  ConsentFormCallback(ConsentManager consentManager){
    this.manager = consentManager;
  }
  @Override
  public void onConsentFormLoaded() {
    // Consent form loaded successfully.
    Logger.log(manager.tag, "Consent form loaded successfully.");

    manager.showConsentForm();
  }

  @Override
  public void onConsentFormError(String errorDescription) {
    // Consent form error.
    Logger.log(manager.tag, "Consent form error. " + errorDescription);
  }

  @Override
  public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    // Consent form was closed.
    manager.consentInfo.setConsentStatus(consentStatus);
    Logger.log(manager.tag, "Consent form was closed.");

    // The cast on the finish path requires the manager to have been built with an Activity
    // context.
    if(consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.PERSONALIZED){
      // consent given, nothing to do here
    }else if(userPrefersAdFree) {
      //closes the app
      ((Activity)(manager.context)).finish();
    }
  }

  @Override
  public void onConsentFormOpened() {
    // Consent form was displayed.
    Logger.log(manager.tag, "Consent form was displayed.");
  }
}
