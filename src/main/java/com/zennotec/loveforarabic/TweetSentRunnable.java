/*
 * Shows a long "Tweet sent !" toast through the screen's base context. Being a Runnable, it can be
 * posted to the UI thread.
 */
package com.zennotec.loveforarabic;

import android.widget.Toast;

class TweetSentRunnable implements Runnable {
	final LoveQuotesScreen screen;
	TweetSentRunnable(LoveQuotesScreen screen) {
        this.screen = screen;
	}
	


	@Override
	public void run() {
		Toast.makeText(screen.getBaseContext(), "Tweet sent !", 
                Toast.LENGTH_LONG).show();
	}
}
