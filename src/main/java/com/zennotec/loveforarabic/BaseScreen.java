/*
 * Base activity for the app's screens. It holds the display settings as static fields that every
 * screen and fragment shares, makes the window full screen, and gives each subclass a DbManager
 * handle and an ad loader. Subclasses call super.onCreate before they use prefs or the static
 * DbManager methods, because DbManager.init runs there.
 */
package com.zennotec.loveforarabic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zennotec.loveforarabic.ads.AdCallback;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.Sms;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Map;

public class BaseScreen extends AppCompatActivity implements AdCallback {
	static public ArrayList<Sms> entries = new ArrayList<Sms>();
	static public int unusedCounter = 0;
	static public boolean unusedFlag = false;
	protected DbManager prefs = null;

	/**
	 * Defaults for when nothing is stored. SettingScreen overwrites these statics on Apply, and
	 * SmsFragment falls back to them when DbManager returns -1 for a key.
	 */
	static public int fontSize = 18, fontColor=Color.parseColor("BLACK"), bgColor = Color.parseColor("WHITE");
	static public Typeface fontTypeface = null;
	/**
	 * Counts Apply presses in SettingScreen. It is static, so the count survives that screen being
	 * finished and opened again.
	 */
	static public int applyCount = 0;
    static public Map<String, Typeface> fontMap =null;
	static public ArrayList<String> fontNames = null;
	/**
	 * When false, SettingScreen starts with the image radio checked, and SmsFragment paints
	 * message frames with bgDrawable instead of a color.
	 */
	static public boolean bgUsesColor = true;
	static public Drawable bgDrawable = null;
	@Nullable
	static public Bundle consentInfo;



	public BaseScreen() {
		super();
	}


   /**
    * Builds one request for each call. When consent is non-personalized, the AdMob "npa" extra set
    * to "1" asks for non-personalized ads; otherwise an empty extras bundle is attached.
    */
   protected void loadAd(AdView adView) {
	   Bundle extras = new Bundle();
	   ConsentInformation consentInfor = ConsentInformation.getInstance(this);
	   if (consentInfor.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
		   extras.putString("npa", "1");
	   }
	   AdRequest.Builder builder = new AdRequest.Builder();
	   builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
	   AdRequest request = builder.build();
	   adView.loadAd(request);
   }

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// init must come before getInstance and before any static DbManager getter that subclasses
		// call after super.onCreate.
		DbManager.init(this);
		this.prefs = DbManager.getInstance();



    }


}
