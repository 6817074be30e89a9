/*
 * Page-change listener that keeps a ChooseSmsTypeScreen reference but does nothing when a page is
 * selected.
 */
package com.zennotec.loveforarabic;

import androidx.viewpager.widget.ViewPager;

class SmsTypePageListener extends ViewPager.SimpleOnPageChangeListener {
	final ChooseSmsTypeScreen screen;

	SmsTypePageListener(ChooseSmsTypeScreen screen) {
        this.screen = screen;
	}
	


	@Override
	public void onPageSelected(int position) {
	}
}
