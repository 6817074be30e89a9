/*
 * Hides the love calculator's error label through the fragment's static errorView whenever the
 * partner field gains or loses focus.
 */
package com.zennotec.loveforarabic;

import android.view.View;

class PartnerFocusListener implements View.OnFocusChangeListener {
    final LoveCalcFragment fragment;

    PartnerFocusListener(LoveCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean bNow) {
        LoveCalcFragment.errorView.setVisibility(View.GONE);
    }
}
