/*
 * Shows a disclaimer written in HTML, with the app name filled in and tappable links, plus a
 * reset-consent button and a banner ad. The button is enabled in code only when ConsentManager
 * reports an EEA location, and its click is handled by ResetClickListener. Back and the up button
 * both finish the screen and log the press.
 */
package com.zennotec.loveforarabic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.text.HtmlCompat;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.zennotec.loveforarabic.ads.ConsentManager;
import com.google.android.gms.ads.AdView;

import app.logging.Logger;

public class PrivacyPolicyActivity extends BaseScreen {

    String TAG = PrivacyPolicyActivity.class.getSimpleName();

    /**
     * These view fields are static, so all instances share them, and each onCreate overwrites them
     * with its own views.
     */
    private static RelativeLayout rootLayout;
    private static TextView policyText;
    private AdView adView = null;

    private static Button resetConsentButton;
    /**
     * APPNAME is a placeholder that onCreate replaces with the app_name string before parsing the
     * HTML.
     */
    private String policyHtml = ("<div align='center'><h1>APPNAME</h1></div>\n" +
            "\n" +
            "<p>If you require any more information or have any questions about our site's disclaimer, please feel free to contact us by email at <a href='#'>contact@mail.example</a></p>\n" +
            "<p>All the information on this app is published in good faith and for general information purpose only. App does not make any warranties about the completeness, reliability and accuracy of this information. Any action you take upon the information you find on is strictly at your own risk. Some of the content in this application may have been taken from the internet. if any company, person has copyright to any particular message and wants it to be removed from the app, please mail us at contact@mail.example with the specific content. We will instantly comply.\u00A0For more information please visit our <a href='https://policy.example/privacypolicy'>Privacy Policy</a></p>\n" +
            "<h1>Consent:</h1>\n" +
            "<p>By using our application, you hereby consent to our disclaimer and agree to its terms.</p>\n");

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false. Any
     * failure is printed and ignored.
     */
    private void disablePermanentMenuKey() {
        try {
            // disable the permanent menu key for devices which have that
            ViewConfiguration config = ViewConfiguration.get(this);
            java.lang.reflect.Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish only marks the activity to close, so the log call after it still runs.
        finish();
        Logger.logWithCode(TAG, "button back pressed", 11);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The window feature must be requested before super.onCreate and setContentView add
        // content.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        rootLayout = (RelativeLayout) inflater
                .inflate(R.layout.activity_privacy_policy, null);

        setContentView(rootLayout);

        disablePermanentMenuKey();

        //setting up action bar

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9E3E51")));

        resetConsentButton = this.findViewById(R.id.resetconsent);
        // Outside the EEA the button keeps whatever enabled state the layout gave it. The listener
        // is attached either way, but a disabled button delivers no clicks.
        if (new ConsentManager(this, false).isLocationInEea()) {
            resetConsentButton.setEnabled(true);
        }
        resetConsentButton.setOnClickListener(new ResetClickListener(this));

        policyText = rootLayout.findViewById(R.id.privacytext);
        // String.replace swaps every APPNAME occurrence before parsing. Legacy mode separates
        // block elements such as the headings and paragraphs with blank lines.
        policyText.setText(HtmlCompat.fromHtml(policyHtml.replace("APPNAME", getString(R.string.app_name)), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the anchors would be drawn as links, but tapping them would
        // do nothing.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());


        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));
        loadAd(adView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so it finishes and logs the same way as the back
                // key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
