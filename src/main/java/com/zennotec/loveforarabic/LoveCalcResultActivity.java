/*
 * Shows the love-calculator result passed in the RESULT extra, over a ViewFlipper that cycles its
 * children with fade animations, plus a banner ad. The up button calls onBackPressed, so up and
 * back both finish the screen and log the press.
 */
package com.zennotec.loveforarabic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.google.android.gms.ads.AdView;

import app.logging.Logger;

public class LoveCalcResultActivity extends BaseScreen {

    String TAG = LoveCalcResultActivity.class.getSimpleName();

    private RelativeLayout rootLayout;
    private TextView resultText;
    private AdView adView = null;

    private ViewFlipper flipper;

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

        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Inflated with the application context and no parent; the layout's root must be a
        // RelativeLayout for the cast to hold.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        rootLayout = (RelativeLayout) inflater
                .inflate(R.layout.activity_love_calc, null);

        setContentView(rootLayout);

        disablePermanentMenuKey();
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Flipping starts now, but the first switch waits for the flipper's interval. The fade
        // animations set next therefore already apply to it.
        flipper.startFlipping();

        flipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));


        //setting up action bar

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9E3E51")));

        resultText = rootLayout.findViewById(R.id.result);
        // If RESULT is missing, getStringExtra returns null and the TextView shows empty text.
        resultText.setText(getIntent().getStringExtra("RESULT"));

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
