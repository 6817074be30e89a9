package com.zennotec.loveforarabic;

import android.graphics.drawable.GradientDrawable;

import zennotec.utilitylib.GradientView;

/**
 * Applies a picked background colour to the preview circle and to the sample behind the text.
 */
class BackgroundColorListener implements GradientView.OnColorChangedListener {
    final SettingScreen screen;
    final GradientDrawable circleDrawable;
    final GradientDrawable sampleDrawable;

    BackgroundColorListener(SettingScreen screen, GradientDrawable circleDrawable, GradientDrawable sampleDrawable) {
        this.screen = screen;
        this.circleDrawable = circleDrawable;
        this.sampleDrawable = sampleDrawable;
    }

    @Override
    public void onColorChanged(GradientView view, int color) {
        // Kept on the screen so the background-type switch can reuse it.
        screen.pendingBgColor = color;
        circleDrawable.setColor(color);
        sampleDrawable.setColor(color);
    }
}
