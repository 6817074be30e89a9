/*
 * Checks the love calculator's two name fields and shows an error when either is empty. Otherwise
 * it computes the score through the fragment and opens the result activity with it.
 */
package com.zennotec.loveforarabic;

import android.content.Intent;
import android.view.View;

import app.logging.Logger;

class CalculateClickListener implements View.OnClickListener {
    final LoveCalcFragment fragment;

    CalculateClickListener(LoveCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("ContentValues", "OnClick");
        // Lower-casing makes letter counting treat A and a as the same character.
        String male = LoveCalcFragment.maleInput.getText().toString().toLowerCase();
        String female = LoveCalcFragment.femaleInput.getText().toString().toLowerCase();

        // Only a truly empty string fails here; names made of spaces go on to the calculation.
        if ("".equals(male) || "".equals(female)) {
            LoveCalcFragment.errorView.setVisibility(View.VISIBLE);
            LoveCalcFragment.errorView.setText("Please enter your name and partner's name.");
        } else {
            LoveCalcFragment.errorView.setVisibility(View.GONE);
            String percentage = fragment.calculatePercentage(male, female);
            Logger.log("ContentValues", "button Go pressed", 11);
            Intent intent = new Intent(v.getContext(), LoveCalcResultActivity.class);
            // The extra holds the finished text, such as 34%, under the key RESULT.
            intent.putExtra("RESULT", percentage);
            fragment.startActivity(intent);
        }
    }
}
