/*
 * Reacts to the background-type radio buttons by showing or hiding the colour picker and font
 * colour rows and setting the shared BaseScreen.bgUsesColor flag. Choosing colour repaints both
 * drawables with the screen's pending colour. Choosing image resets that pending colour to the
 * stored BG_COLOR value, so a later switch back to colour starts from the saved value.
 */
package com.zennotec.loveforarabic;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RadioGroup;

import com.zennotec.loveforarabic.db.DbManager;

class BackgroundTypeListener implements RadioGroup.OnCheckedChangeListener {

    final SettingScreen screen;
    final GradientDrawable circleDrawable;
    final GradientDrawable sampleDrawable;

    BackgroundTypeListener(SettingScreen screen, GradientDrawable circleDrawable, GradientDrawable sampleDrawable) {
        this.screen = screen;
        this.circleDrawable = circleDrawable;
        this.sampleDrawable = sampleDrawable;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Both ids are tested on their own, and any other checked id changes nothing.
        if (checkedId == R.id.radio_bgcolor) {
            screen.findViewById(R.id.ll_bgcolorpicker).setVisibility(View.VISIBLE);
            screen.findViewById(R.id.ll_fontcolor1).setVisibility(View.VISIBLE);

            // The preview circle and the sample get the pending colour back.
            circleDrawable.setColor(screen.pendingBgColor);
            sampleDrawable.setColor(screen.pendingBgColor);
            BaseScreen.bgUsesColor = true;
        }
        if (checkedId == R.id.radio_bgimage) {
            screen.findViewById(R.id.ll_bgcolorpicker).setVisibility(View.INVISIBLE);
            screen.findViewById(R.id.ll_fontcolor1).setVisibility(View.INVISIBLE);
            // DbManager.getInt returns -1 for a key never stored, and it needs DbManager.init to
            // have run first.
            screen.pendingBgColor = DbManager.getInt("BG_COLOR");
            BaseScreen.bgUsesColor = false;
        }
    }
}
