package com.zennotec.loveforarabic;

import b.j.a.A;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles live in parallel lists and addFragment appends to both, so indexes match.
 */
public class TitledPagerAdapter extends A {

    private final List<b.j.a.g> fragments = new ArrayList<b.j.a.g>();
    private final List<String> titles = new ArrayList<String>();

    public TitledPagerAdapter(b.j.a.n fm) {
        super(fm);

    }

    @Override
    public CharSequence a(int position) {
        // Throws for a position not yet added.
        return titles.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    public void addFragment(b.j.a.g fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public b.j.a.g c(int position) {
        return (fragments.get(position));
    }

}
