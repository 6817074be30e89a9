/*
 * Handles the result of the consent status request: only an unknown status with a location in or
 * possibly in the EEA builds and loads a form, which its own callback then shows; failures are
 * only logged.
 */
package com.zennotec.loveforarabic.ads;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import app.logging.Logger;

class ConsentStatusListener implements ConsentInfoUpdateListener {
  final ConsentManager manager ;
  ConsentStatusListener(ConsentManager consentManager){
    this.manager = consentManager;
  }
  @Override
  public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    // User's consent status successfully updated.
    if(consentStatus == ConsentStatus.UNKNOWN && manager.consentInfo.isRequestLocationInEeaOrUnknown()) {
      Logger.log(manager.tag, "onConsentInfoUpdated: user in european union area ") ;
      manager.buildConsentForm().load();
    }

  }

  @Override
  public void onFailedToUpdateConsentInfo(String errorDescription) {
    Logger.log(manager.tag,"onFailedToUpdateConsentInfo() errorDescription: " + errorDescription);
  }
}
