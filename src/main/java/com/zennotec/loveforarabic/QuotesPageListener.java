package com.zennotec.loveforarabic;

import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.ads.SmsRepository;

class QuotesPageListener implements ViewPager.f_2 {
    final LoveQuotesScreen screen;

    QuotesPageListener(LoveQuotesScreen screen) {
        this.screen = screen;
    }

    // Page selected: updates the action bar title, the page counter and the favorite button
    @Override
    public void b(int position) {
        // smsType must parse as an integer; -1 and -2 mark the favorites and sent-message lists,
        // which get a fixed title and no favorite-button update.
        if (Integer.parseInt(screen.smsType) == -1 || Integer.parseInt(screen.smsType) == -2) {
            if (Integer.parseInt(screen.smsType) == -1)
                screen.r().b("Favorites");
            else if (Integer.parseInt(screen.smsType) == -2)
                screen.r().b("Sent Messages");
            else
                return;
            // The counter is 1-based, so page 0 of 12 shows "1/12".
            screen.r().a(String.valueOf(position + 1) + "/" + BaseScreen.entries.size());
            return;
        }

        // For ordinary lists the favorite icon is refreshed on every page change to match the
        // entry now shown.
        screen.isFavorite = SmsRepository.isFavorite(BaseScreen.entries, position);
        if (screen.isFavorite)
            screen.btnSelectFavorites.setBackgroundDrawable(screen.getResources().getDrawable(R.drawable.ic_favorite_black));
        else
            screen.btnSelectFavorites.setBackgroundDrawable(screen.getResources().getDrawable(R.drawable.ic_favorite_border_black));

        screen.r().b(screen.title);
        screen.r().a(String.valueOf(position + 1) + "/" + BaseScreen.entries.size());
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void a(int arg0) {
    }
}
