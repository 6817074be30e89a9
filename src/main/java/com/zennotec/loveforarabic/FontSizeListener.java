package com.zennotec.loveforarabic;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
    final SettingScreen screen;
    final TextView v;

    FontSizeListener(SettingScreen screen, TextView v) {
        this.screen = screen;
        this.v = v;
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
        // The slider value is stored as an offset; the sample is shown at offset plus 18, so
        // progress 0 shows size 18.
        screen.fontSize2 = progress;
        v.setTextSize(screen.fontSize2 + 18);
    }
}
