package com.zennotec.loveforarabic;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RadioGroup;

import com.zennotec.loveforarabic.db.DbManager;

/**
 * Switches the background between a solid colour and an image, showing the colour pickers only for
 * the colour choice.
 */
class BackgroundTypeListener implements RadioGroup.OnCheckedChangeListener {

    final SettingScreen screen;
    final GradientDrawable startDrawable;
    final GradientDrawable endDrawable;

    BackgroundTypeListener(SettingScreen screen, GradientDrawable startDrawable, GradientDrawable endDrawable) {
        this.screen = screen;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {

        if (arg1 == R.id.radio_bgcolor) {
            screen.findViewById(R.id.ll_bgcolorpicker).setVisibility(View.VISIBLE);
            screen.findViewById(R.id.ll_fontcolor1).setVisibility(View.VISIBLE);

            // Both gradient ends get the same colour, so the preview is a flat fill.
            startDrawable.setColor(screen.bgColor2);
            endDrawable.setColor(screen.bgColor2);
            BaseScreen.bgUsesColor = true;
        }
        if (arg1 == R.id.radio_bgimage) {
            screen.findViewById(R.id.ll_bgcolorpicker).setVisibility(View.INVISIBLE);
            screen.findViewById(R.id.ll_fontcolor1).setVisibility(View.INVISIBLE);
            // Choosing image reloads the saved colour, dropping any unsaved pick; -1 when none is
            // stored.
            screen.bgColor2 = DbManager.getInt("BG_COLOR");
            BaseScreen.bgUsesColor = false;
        }
    }
}
