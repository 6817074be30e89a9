/*
 * Applies a font chosen in a spinner to the sample text view, and records the typeface and its
 * spinner index on the settings screen as the pending choice.
 */
package com.zennotec.loveforarabic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingScreen screen;
    final TextView view;

    FontSelectListener(SettingScreen screen, TextView view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View arg1,
                               int selectedFont, long arg3) {
        String selectedItem = (String) spinner
                .getItemAtPosition(selectedFont);
        // The lookup key is the spinner item's string, and the same map value is stored as
        // pendingTypeface below.
        view.setTypeface(BaseScreen.fontMap.get(selectedItem));

        screen.pendingTypeface = BaseScreen.fontMap.get(selectedItem);
        screen.fontTypeIndex = selectedFont;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
