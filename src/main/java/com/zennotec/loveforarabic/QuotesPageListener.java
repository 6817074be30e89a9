/*
 * Keeps the quotes screen's action bar title, page counter and favourite button in step with the
 * page its ViewPager shows. It reads the list type, entries and title from the screen and from
 * BaseScreen.
 */
package com.zennotec.loveforarabic;

import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.ads.SmsRepository;

class QuotesPageListener implements ViewPager.OnPageChangeListener {
    final LoveQuotesScreen screen;

    QuotesPageListener(LoveQuotesScreen screen) {
        this.screen = screen;
    }

    // Page selected: updates the action bar title, the page counter and the favorite button
    @Override
    public void onPageSelected(int position) {
        // smsType values -1 and -2 give the fixed titles Favorites and Sent Messages. Those pages
        // set only the title and counter and leave the favourite button alone. smsType must parse
        // as an integer or this throws.
        if (Integer.parseInt(screen.smsType) == -1 || Integer.parseInt(screen.smsType) == -2) {
            if (Integer.parseInt(screen.smsType) == -1)
                screen.getSupportActionBar().setTitle("Favorites");
            else if (Integer.parseInt(screen.smsType) == -2)
                screen.getSupportActionBar().setTitle("Sent Messages");
            else
                return;
            // The counter is 1-based, so position 0 of 12 entries shows 1/12.
            screen.getSupportActionBar().setSubtitle(String.valueOf(position + 1) + "/" + BaseScreen.entries.size());
            return;
        }

        // Any other list asks SmsRepository whether the entry at this position is a favourite,
        // keeps the answer on the screen, and shows the filled or outlined heart.
        screen.isFavorite = SmsRepository.isFavorite(BaseScreen.entries, position);
        if (screen.isFavorite)
            screen.btnSelectFavorites.setBackgroundDrawable(screen.getResources().getDrawable(R.drawable.ic_favorite_black));
        else
            screen.btnSelectFavorites.setBackgroundDrawable(screen.getResources().getDrawable(R.drawable.ic_favorite_border_black));

        screen.getSupportActionBar().setTitle(screen.title);
        screen.getSupportActionBar().setSubtitle(String.valueOf(position + 1) + "/" + BaseScreen.entries.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
