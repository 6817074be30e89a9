/*
 * Tests the settings screen reached from the pager menu, checking both what is stored and what the
 * pager pages then show. Each test builds a category pager, taps Settings, stops the pager and
 * builds SettingScreen from the captured intent, so the same pager can later be restarted and its
 * pages inspected. Choices are made through the real widgets: the size seek bar, touches on the
 * hue, brightness and background strips, and the font spinner. Results are read from the sample
 * text, the colour circles, DbManager's FONT_SIZE, FONT_COLOR, FONT_TYPE and BG_COLOR keys and
 * BaseScreen's static fields, after Apply or after back and home.
 */
package com.zennotec.loveforarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

/** Settings opened from the pager menu; Apply stores and the pages show them, back discards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** Legacy graphics has an empty system font map; a device has many, the code needs nine. */
    @Before
    @SuppressWarnings("unchecked")
    public void giveHostSystemFonts() throws Exception {
        // The map is a private static field of Typeface, so it is read by reflection with a null
        // instance.
        Field field = Typeface.class.getDeclaredField("sSystemFontMap");
        field.setAccessible(true);
        Map<String, Typeface> map = (Map<String, Typeface>) field.get(null);
        String[] names = {"sans-serif", "serif", "monospace", "sans-serif-light", "sans-serif-thin",
                "sans-serif-medium", "sans-serif-condensed", "casual", "cursive"};
        // Only missing names are added, so any fonts already in the map keep their typefaces.
        for (String name : names) if (!map.containsKey(name)) map.put(name, Typeface.create(name, Typeface.NORMAL));
    }

    /**
     * Set again by each openSettingsFromPager call, so resumePager and assertPagesShow act on the
     * pager opened most recently.
     */
    private ActivityController<LoveQuotesScreen> pager;

    private SettingScreen openSettingsFromPager() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoveQuotesScreen.class)
                .putExtra("smstype", "1").putExtra("SMSPos", 0);
        pager = Robolectric.buildActivity(LoveQuotesScreen.class, open).setup();
        shadowOf(pager.get()).clickMenuItem(R.id.action_setting);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingScreen.class.getName(), started.getComponent().getClassName());
        // Stopping the pager copies what happens when Settings covers it, and restart later needs
        // a stopped activity.
        pager.pause().stop();
        return Robolectric.buildActivity(SettingScreen.class, started).setup().get();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * TextView.getTextSize returns pixels, so expected sp sizes go through the display metrics
     * before they are compared.
     */
    private static float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /** Touches a picker strip at the given fraction of its width. */
    private static void touch(View picker, float fraction) {
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the chosen x and y=5 selects the point on the strip; no move or
        // up event is sent.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() * fraction, 5, 0));
    }

    private static int circleColor(SettingScreen s, int id) {
        // getCurrent picks the drawable for the current state, and its fill colour is read as that
        // ColorStateList's default.
        return ((GradientDrawable) s.findViewById(id).getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static void assertStored(int size, int color, int type, int bg) {
        assertEquals(size, DbManager.getInt("FONT_SIZE"));
        assertEquals(color, DbManager.getInt("FONT_COLOR"));
        assertEquals(type, DbManager.getInt("FONT_TYPE"));
        assertEquals(bg, DbManager.getInt("BG_COLOR"));
    }

    /**
     * Restart, start and resume bring the stopped pager back, and the idle runs what resuming
     * posts so the pages show the new style.
     */
    private void resumePager() { pager.restart().start().resume(); idle(); }

    /** Every page the pager holds shows the given style. */
    private void assertPagesShow(float sizeSp, int color, Typeface typeface, int bgColor) {
        ViewPager viewPager = pager.get().findViewById(R.id.pager);
        // Guards against the loop passing with no pages checked.
        assertTrue(viewPager.getChildCount() > 0);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            TextView body = page.findViewById(R.id.tv_body);
            assertEquals(sp(sizeSp), body.getTextSize(), 0.01f);
            assertEquals(color, body.getCurrentTextColor());
            assertSame(typeface, body.getTypeface());
            assertEquals(bgColor, ((ColorDrawable) page.findViewById(R.id.frameLay).getBackground()).getColor());
        }
    }

    @Test
    public void applyStoresChoicesAndPagesShowThem() {
        SettingScreen s = openSettingsFromPager();
        TextView sample = s.findViewById(R.id.tv_fontSample);

        ((SeekBar) s.findViewById(R.id.seekBar1)).setProgress(10);
        // The shown size is the seek bar progress plus 18 sp: 10 gives 28.
        assertEquals(sp(28), sample.getTextSize(), 0.01f);

        View hue = s.findViewById(R.id.top), brightness = s.findViewById(R.id.bottom);
        assertTrue(hue.getWidth() > 0);
        touch(hue, 1 / 3f);        // green
        touch(brightness, 0.5f);   // half bright
        // A third of the hue strip is 120 degrees, green, and half of the brightness strip gives
        // value 0.5, so the colour is HSV(120, 1, 0.5).
        int green = Color.HSVToColor(new float[] {120f, 1f, 0.5f});
        assertEquals(green, sample.getCurrentTextColor());
        assertEquals(green, circleColor(s, R.id.vw_circle));

        touch(s.findViewById(R.id.bgcolor), 2 / 3f);   // blue at full brightness
        // Two thirds of the background strip is 240 degrees, which at full saturation and
        // brightness is exactly Color.BLUE.
        assertEquals(Color.BLUE, circleColor(s, R.id.vw_bg_circle));

        ((Spinner) s.findViewById(R.id.spinner_font_type)).setSelection(2);
        idle();
        Typeface chosen = BaseScreen.fontMap.get(BaseScreen.fontNames.get(2));
        // Font 2 must be a different typeface from the default font 8, or the sample check would
        // pass without any change.
        assertNotSame(BaseScreen.fontMap.get(BaseScreen.fontNames.get(8)), chosen);
        assertSame(chosen, sample.getTypeface());

        shadowOf(s).clickMenuItem(R.id.action_apply);
        assertTrue(s.isFinishing());
        // Apply writes all four keys, updates BaseScreen's static copies and closes the screen.
        assertStored(10, green, 2, Color.BLUE);
        assertEquals(10, BaseScreen.fontSize);
        assertEquals(green, BaseScreen.fontColor);
        assertEquals(Color.BLUE, BaseScreen.bgColor);

        resumePager();
        assertPagesShow(28, green, chosen, Color.BLUE);
    }

    @Test
    public void backAndHomeDiscardPendingChanges() {
        // Runs once with back and once with home, each time on a freshly opened pager and settings
        // screen.
        for (boolean home : new boolean[] {false, true}) {
            SettingScreen s = openSettingsFromPager();
            ((SeekBar) s.findViewById(R.id.seekBar1)).setProgress(3);
            touch(s.findViewById(R.id.bgcolor), 0.5f);
            ((Spinner) s.findViewById(R.id.spinner_font_type)).setSelection(1);
            idle();
            if (home) shadowOf(s).clickMenuItem(android.R.id.home);
            else s.onBackPressed();
            assertTrue(s.isFinishing());

            // The defaults stay stored: BG_COLOR -1 is 0xFFFFFFFF, the same int as Color.WHITE,
            // which the pages show, and size 18 shows as 36 sp.
            assertStored(18, Color.BLACK, 8, -1);
            assertEquals(18, BaseScreen.fontSize);
            resumePager();
            // No font was applied, so the pages keep a null typeface.
            assertPagesShow(36, Color.BLACK, null, Color.WHITE);
        }
    }

    @Test
    public void firstOpeningSeedsDefaultsAndApplyKeepsThem() {
        SettingScreen s = openSettingsFromPager();
        // Opening settings the first time writes these defaults before anything is applied.
        assertStored(18, Color.BLACK, 8, -1);
        Typeface ninth = BaseScreen.fontMap.get(BaseScreen.fontNames.get(8));
        TextView sample = s.findViewById(R.id.tv_fontSample);
        assertEquals(sp(36), sample.getTextSize(), 0.01f);
        assertEquals(Color.BLACK, sample.getCurrentTextColor());
        assertSame(ninth, sample.getTypeface());
        assertEquals(8, ((Spinner) s.findViewById(R.id.spinner_font_type)).getSelectedItemPosition());

        shadowOf(s).clickMenuItem(R.id.action_apply);
        // After Apply BG_COLOR changes from -1 to 0xFFFFFF, the same RGB with zero alpha, and the
        // pages' frames get that value.
        assertStored(18, Color.BLACK, 8, 0xFFFFFF);
        assertSame(ninth, BaseScreen.fontTypeface);
        resumePager();
        assertPagesShow(36, Color.BLACK, ninth, 0xFFFFFF);
    }

    @Test
    public void reopeningShowsStoredValuesAndApplyKeepsThem() {
        // The database is opened before the pager, so these values are what settings find when
        // they open.
        DbManager.init(RuntimeEnvironment.getApplication());
        DbManager.putInt("FONT_SIZE", 5);
        DbManager.putInt("FONT_COLOR", Color.RED);
        DbManager.putInt("FONT_TYPE", 3);
        DbManager.putInt("BG_COLOR", Color.YELLOW);

        SettingScreen s = openSettingsFromPager();
        TextView sample = s.findViewById(R.id.tv_fontSample);
        assertEquals(5, ((SeekBar) s.findViewById(R.id.seekBar1)).getProgress());
        // Stored size 5 shows as 5 + 18 = 23 sp.
        assertEquals(sp(23), sample.getTextSize(), 0.01f);
        assertEquals(Color.RED, sample.getCurrentTextColor());
        assertEquals(Color.YELLOW, circleColor(s, R.id.vw_bg_circle));
        Typeface fourth = BaseScreen.fontMap.get(BaseScreen.fontNames.get(3));
        assertSame(fourth, sample.getTypeface());

        shadowOf(s).clickMenuItem(R.id.action_apply);
        assertStored(5, Color.RED, 3, Color.YELLOW);
        resumePager();
        assertPagesShow(23, Color.RED, fourth, Color.YELLOW);
    }

    @Test
    public void imageBackgroundHidesColourRowsAndPagerShowsUpDown() {
        SettingScreen s = openSettingsFromPager();
        View picker = s.findViewById(R.id.ll_bgcolorpicker), circleRow = s.findViewById(R.id.ll_fontcolor1);
        s.findViewById(R.id.radio_bgimage).performClick();
        // Choosing an image background hides the background picker and the circle row as
        // INVISIBLE, so they keep their layout space.
        assertEquals(View.INVISIBLE, picker.getVisibility());
        assertEquals(View.INVISIBLE, circleRow.getVisibility());
        s.findViewById(R.id.radio_bgcolor).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(View.VISIBLE, circleRow.getVisibility());
        s.findViewById(R.id.radio_bgimage).performClick();
        shadowOf(s).clickMenuItem(R.id.action_apply);
        // Apply with the image radio checked turns off colour backgrounds.
        assertFalse(BaseScreen.bgUsesColor);

        resumePager();
        LoveQuotesScreen p = pager.get();
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_up).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_down).getVisibility());
        ViewGroup viewPager = p.findViewById(R.id.pager);
        for (int i = 0; i < viewPager.getChildCount(); i++)
            assertSame(BaseScreen.bgDrawable, viewPager.getChildAt(i).findViewById(R.id.frameLay).getBackground());

        // Opens a new pager and settings screen, which must come back with the image option still
        // chosen.
        SettingScreen again = openSettingsFromPager();
        assertTrue(((RadioButton) again.findViewById(R.id.radio_bgimage)).isChecked());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ll_bgcolorpicker).getVisibility());
    }
}
