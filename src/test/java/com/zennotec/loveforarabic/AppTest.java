package com.zennotec.loveforarabic;

import android.graphics.Color;

import com.zennotec.loveforarabic.ads.InterstitialAdManager;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.Sms;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base of the screen tests: the app keeps process-wide statics (the database and ad singletons,
 * BaseScreen's settings) that Robolectric carries from one test to the next, so each test starts
 * them anew, as a fresh start of the app would.
 */
public abstract class AppTest {

    @Before
    public void resetAppStatics() throws Exception {
        setStatic(DbManager.class, "instance", null);
        setStatic(InterstitialAdManager.class, "instance", null);
        BaseScreen.entries = new ArrayList<Sms>();
        BaseScreen.fontSize = 18;
        BaseScreen.fontColor = Color.BLACK;
        BaseScreen.bgColor = Color.WHITE;
        BaseScreen.fontTypeface = null;
        BaseScreen.applyCount = 0;
        BaseScreen.fontMap = null;
        BaseScreen.fontNames = null;
        BaseScreen.bgUsesColor = true;
        BaseScreen.bgDrawable = null;
        BaseScreen.consentInfo = null;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
