/*
 * Hides the love calculator's error label through the fragment's static errorView whenever the
 * name field gains or loses focus.
 */
package com.zennotec.loveforarabic;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
    final LoveCalcFragment fragment;

    NameFocusListener(LoveCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean bNow) {
        LoveCalcFragment.errorView.setVisibility(View.GONE);
    }
}
