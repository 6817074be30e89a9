package com.zennotec.loveforarabic;

import android.graphics.drawable.GradientDrawable;

import zennotec.utilitylib.GradientView;

/**
 * Applies a picked background colour to both gradient ends so the preview shows a solid fill.
 */
class BackgroundColorListener implements GradientView.OnColorChangedListener {
    final SettingScreen screen;
    final GradientDrawable startDrawable;
    final GradientDrawable endDrawable;

    BackgroundColorListener(SettingScreen screen, GradientDrawable startDrawable, GradientDrawable endDrawable) {
        this.screen = screen;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
    }

    @Override
    public void onColorChanged(GradientView view, int color) {
        // Kept on the screen so the background-type switch can reuse it.
        screen.bgColor2 = color;
        startDrawable.setColor(color);
        endDrawable.setColor(color);
    }
}
