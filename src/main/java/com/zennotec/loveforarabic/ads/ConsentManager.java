/*
 * Drives the consent flow: checkConsent clears stored consent information and requests a status
 * update. That update's listener builds and loads a form when the status is unknown and the
 * request location is in or possibly in the EEA. Once the form loads, its callback calls
 * showConsentForm, which is why the form is kept in a field rather than a local.
 */
package com.zennotec.loveforarabic.ads;

import android.content.Context;
import android.view.WindowManager;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {


  Context context = null;
  boolean requiresConsent;
  ConsentInformation consentInfo;
  String tag = "GDPRConsentForm";
  ConsentForm consentForm = null;

  public ConsentManager(Context context, boolean requiresConsent){
    this.context = context;
    this.requiresConsent = requiresConsent;
    this.consentInfo = ConsentInformation.getInstance(this.context);
  }

  public void requestConsentInfo(){
    String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
    consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentStatusListener(this));
  }

  public  Boolean isLocationInEea(){
   return consentInfo.isRequestLocationInEeaOrUnknown();
  }

  ConsentForm buildConsentForm(){
    URL privacyUrl = null;
    try {
      privacyUrl = new URL("https://policy-site.example/privacypolicy");
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    consentForm = new ConsentForm.Builder(context, privacyUrl)
        .withListener(new ConsentFormCallback(this))
        .withPersonalizedAdsOption()
        .withNonPersonalizedAdsOption()
        .withAdFreeOption()
        .build();

    return consentForm;
  }

  public void checkConsent(){
    consentInfo.reset();
    requestConsentInfo();
  }



  void showConsentForm() {
    if(consentForm != null) {
      try {
        // Showing throws BadTokenException when the context's window token is no longer valid; the
        // exception is printed and the form is skipped.
        consentForm.show();
      } catch (WindowManager.BadTokenException e) {
        e.printStackTrace();
      }
    }
  }

}
