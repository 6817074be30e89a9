/*
 * Applies a picked text colour to the sample text view and to a swatch drawable, and stores it as
 * the settings screen's pending font colour.
 */
package com.zennotec.loveforarabic;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import zennotec.utilitylib.GradientView;

class TextColorListener implements GradientView.OnColorChangedListener {
    final SettingScreen screen;
    final TextView view;
    final GradientDrawable textcolor;

    TextColorListener(SettingScreen screen, TextView view, GradientDrawable textcolor) {
        this.screen = screen;
        this.view = view;
        this.textcolor = textcolor;
    }

    @Override
    public void onColorChanged(GradientView view, int color) {
        screen.pendingFontColor = color;
        // this.view is the sample TextView; the parameter named view is the colour picker that
        // shadows it.
        this.view.setTextColor(color);
        textcolor.setColor(color);
    }
}
