/*
 * Handles the privacy screen's reset button by logging the press and running a consent check
 * through a new ConsentManager built for the activity, with false passed to its constructor.
 */
package com.zennotec.loveforarabic;

import android.view.View;

import com.zennotec.loveforarabic.ads.ConsentManager;
import app.logging.Logger;

class ResetClickListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    ResetClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log(activity.TAG, "OnClick");
        new ConsentManager(activity, false).checkConsent();
        Logger.log(activity.TAG, "button reset pressed", 11);
    }
}
