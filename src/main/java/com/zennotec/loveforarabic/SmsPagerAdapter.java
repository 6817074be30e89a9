package com.zennotec.loveforarabic;

import android.os.Bundle;

import b.j.a.A;

import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.Sms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages over one SMS list and remembers each fragment it creates so the host can find the page by
 * position.
 */
public class SmsPagerAdapter extends A {

    DbManager dbManager;
    String smsType;
    ArrayList<Sms> smsList = new ArrayList<>();
    Map<Integer, b.j.a.g> fragmentCache = new HashMap<>();

    public SmsPagerAdapter(b.j.a.n fm, ArrayList<Sms> smsList, String smsType, DbManager dbManager) {
        super(fm);
        this.smsList = smsList;
        this.smsType = smsType;
        this.dbManager = dbManager;
        this.fragmentCache = new HashMap<>();
    }

    @Override
    public CharSequence a(int position) {
        return position + 1 + "/" + (smsList.size());
    }

    @Override
    public int a() {
        return smsList.size();
    }

    @Override
    public b.j.a.g c(int position) {

        b.j.a.g fragment = new SmsFragment();
        int total = smsList.size();
        Bundle smsArgs = new Bundle();//to pass the sms to the fragment used for each sms page
        // "count" is one below the position, so page 0 gets -1.
        smsArgs.putInt("count", position - 1);
        // The section label uses the 0-based position, so the first of 10 pages reads "0/10".
        smsArgs.putString("section_number", (position) + "/" + total);
        smsArgs.putString("sms_body", smsList.get(position).getText());
        smsArgs.putString("smsTypeTag", smsType);
        fragment.m(smsArgs);

        // A recreated page replaces the cached fragment at that position.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    public b.j.a.g getFragment(int position) {
        // Returns null for a position whose page has not been created yet.
        return fragmentCache.get(position);
    }
}
