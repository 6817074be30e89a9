/*
 * Tracks the font size seek bar, storing the raw progress as the pending size and previewing it on
 * a sample text view.
 */
package com.zennotec.loveforarabic;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    final SettingScreen screen;
    final TextView fontSample;

    FontSizeListener(SettingScreen screen, TextView fontSample) {
        this.screen = screen;
        this.fontSample = fontSample;
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        screen.pendingFontSize = progress;
        // The preview adds 18, so progress 0 shows size 18 and progress 12 shows 30, while
        // pendingFontSize keeps the unshifted value.
        fontSample.setTextSize(screen.pendingFontSize + 18);
    }
}
