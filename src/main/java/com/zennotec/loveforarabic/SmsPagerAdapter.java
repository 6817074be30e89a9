/*
 * Feeds a ViewPager one SmsFragment per message. It passes each page its position, a
 * position/total label, the message body and the list type as arguments. Every fragment built is
 * also kept in fragmentCache by position, so the owner can reach a page through getFragment.
 */
package com.zennotec.loveforarabic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.Sms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmsPagerAdapter extends FragmentStatePagerAdapter {

    DbManager dbManager;
    String smsType;
    ArrayList<Sms> smsList = new ArrayList<>();
    Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public SmsPagerAdapter(FragmentManager fm, ArrayList<Sms> smsList, String smsType, DbManager dbManager) {
        super(fm);
        this.smsList = smsList;
        this.smsType = smsType;
        this.dbManager = dbManager;
        this.fragmentCache = new HashMap<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is 1-based, so position 0 of 5 messages reads 1/5.
        return position + 1 + "/" + (smsList.size());
    }

    @Override
    public int getCount() {
        return smsList.size();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new SmsFragment();
        int total = smsList.size();
        Bundle smsArgs = new Bundle();//to pass the sms to the fragment used for each sms page
        // "count" is the page's position, which the page saves and tags its frame with.
        smsArgs.putInt("count", position);
        // This label uses the 0-based position, so the first of 5 pages gets 0/5.
        smsArgs.putString("section_number", (position) + "/" + total);
        smsArgs.putString("sms_body", smsList.get(position).getText());
        smsArgs.putString("smsTypeTag", smsType);
        fragment.setArguments(smsArgs);

        // A later getItem for the same position overwrites the cached entry. The shown code never
        // removes entries.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position getItem has not built yet.
     */
    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }
}
