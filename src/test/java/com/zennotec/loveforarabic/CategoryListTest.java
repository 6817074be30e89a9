/*
 * Drives the launcher and the message list through Robolectric: each activity is built with setup
 * and then the main looper is drained, so work the screen posts during startup has run before
 * anything is checked. Views are found by id with a recursive walk of the window, rows are read by
 * making the ListView shadow create its children, and heart icons are told apart by the drawable
 * resource they came from. Messages are seeded straight into the "fav" and "sent" tables through
 * DbManager. Expected category names, ids and messages are read from the JSON assets, so the tests
 * follow whatever those files hold.
 */
package com.zennotec.loveforarabic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.db.SmsDatabase;
import com.zennotec.loveforarabic.model.FavoriteSms;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The message lists (favourites and sent included), the list menu and the Categories tab buttons,
 * driven from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest extends AppTest {

    /**
     * Used for asset access and for the shadow's record of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a new launcher on each call, then runs the queued main-looper tasks so anything
     * posted during create, start and resume has already happened.
     */
    private ChooseSmsTypeScreen main() {
        ChooseSmsTypeScreen a = Robolectric.buildActivity(ChooseSmsTypeScreen.class).setup().get();
        idle();
        return a;
    }

    /**
     * Robolectric runs posted main-looper tasks only when told to, and idle runs every task
     * already due.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Removes and returns the oldest activity start the shadow application recorded, or null when
     * none is left. Each start is read only once, so a null result shows that nothing was started
     * since the last read.
     */
    private Intent next() { return shadowOf(app).getNextStartedActivity(); }

    /**
     * Depth-first and parent before children, so matches come out in layout order and index 0 is
     * the first matching view in the tree.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static List<View> views(android.app.Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private CustomListViewAndroidExample list(Intent i) {
        CustomListViewAndroidExample a = Robolectric.buildActivity(CustomListViewAndroidExample.class, i).setup().get();
        idle();
        return a;
    }

    /** Taps the category button at index and starts the list from the Intent it sends. */
    private CustomListViewAndroidExample openCategory(int index) {
        // The button is taken from a fresh launcher, and the list is started from the Intent the
        // click records, as the system would start it.
        views(main(), R.id.cat_button).get(index).performClick();
        return list(next());
    }

    /**
     * The count comes from the adapter and the texts from the child views. This relies on every
     * adapter item having a child view, which holds only while the list is not scrolled.
     */
    private static List<String> rows(CustomListViewAndroidExample a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.listView.getAdapter().getCount(); i++)
            out.add(((TextView) row(a, i).findViewById(R.id.text)).getText().toString());
        return out;
    }

    /**
     * populateItems makes the ListView create its child views, since no layout pass happens
     * otherwise. Child i then matches adapter position i.
     */
    private static View row(CustomListViewAndroidExample a, int i) {
        shadowOf(a.listView).populateItems();
        return a.listView.getChildAt(i);
    }

    /**
     * Drawables do not compare equal, so the icon is identified by the resource id its shadow says
     * it was created from.
     */
    private static int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image2)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Parsed with json-simple, and the file's top level must be an array.
     */
    private JSONArray asset(String name) throws Exception {
        return (JSONArray) new JSONParser().parse(new InputStreamReader(app.getAssets().open(name), "UTF-8"));
    }

    /**
     * Inserts one row per text in the given order, all with the same category id.
     */
    private static void store(String table, int category, String... texts) {
        for (String t : texts) {
            FavoriteSms f = new FavoriteSms();
            f.setCategoryId(category);
            f.setMessage(t);
            DbManager.getInstance().insertMessage(f, table);
        }
    }

    /**
     * Keeps the order in which DbManager returns the rows, so the tests below can check both
     * contents and order.
     */
    private static List<String> stored(String table) {
        List<String> out = new ArrayList<>();
        for (FavoriteSms f : DbManager.getInstance().getMessages(table)) out.add(f.getMessage());
        return out;
    }

    /**
     * Opens the list directly with a smstype extra and bypasses the launcher. "-1" and "-2" show
     * favourites and sent messages.
     */
    private CustomListViewAndroidExample listOfType(String type) {
        return list(new Intent(app, CustomListViewAndroidExample.class).putExtra("smstype", type));
    }

    /**
     * With 5 category entries, (5 + 1) / 2 = 3 buttons are expected, for entries 0, 2 and 4. Each
     * click must start the list with that entry's ID as smstype.
     */
    @Test
    public void categoriesTabShowsEverySecondEntryAndEachButtonOpensItsOwnCategory() throws Exception {
        List<View> buttons = views(main(), R.id.cat_button);
        JSONArray cats = asset("category.txt");
        assertEquals((cats.size() + 1) / 2, buttons.size());
        for (int b = 0; b < buttons.size(); b++) {
            JSONObject cat = (JSONObject) cats.get(2 * b);
            assertEquals(cat.get("Name"), ((TextView) buttons.get(b)).getText().toString());
            buttons.get(b).performClick();
            Intent i = next();
            assertEquals(CustomListViewAndroidExample.class.getName(), i.getComponent().getClassName());
            assertEquals(cat.get("ID"), i.getStringExtra("smstype"));
        }
    }

    /**
     * The third message of the second button's file is stored as a favourite before the list
     * opens. Its row should then show the filled heart, and every other row the outline heart.
     */
    @Test
    public void categoryListIsTitledShuffledAndShowsStoredFavoriteHearts() throws Exception {
        List<String> file = new ArrayList<>();
        for (Object o : asset("good_morning_love.txt")) file.add((String) ((JSONObject) o).get("SMS"));
        main();
        store("fav", 3, file.get(2));
        CustomListViewAndroidExample a = openCategory(1);
        assertEquals("Good Morning Love", a.getSupportActionBar().getTitle().toString());
        List<String> shown = rows(a);
        // Equal sets and equal sizes show that the rows are the file's messages in some order.
        assertEquals(new HashSet<>(file), new HashSet<>(shown));
        assertEquals(file.size(), shown.size());
        for (int i = 0; i < shown.size(); i++)
            assertEquals(shown.get(i), shown.get(i).equals(file.get(2)) ? R.drawable.ic_favorite_black
                    : R.drawable.ic_favorite_border_black, heart(row(a, i)));
        // 6 messages: the chance of five unshuffled orders in a row is 1 in 720^5.
        for (int k = 0; k < 4 && shown.equals(file); k++)
            shown = rows(list(a.getIntent()));
        // The loop reopens the list only while its order still matches the file. The check fails
        // only if all five orders come out unshuffled.
        assertNotEquals(file, shown);
    }

    /**
     * The first button's list is used. The test expects the stored favourite to carry category id
     * 1.
     */
    @Test
    public void heartAddsRowToFavoritesThenRemovesIt() {
        CustomListViewAndroidExample a = openCategory(0);
        View row = row(a, 0);
        String text = ((TextView) row.findViewById(R.id.text)).getText().toString();
        // The first tap adds the row and the second removes it. The heart on the same row view
        // must change in place each time, and a toast must confirm each change.
        row.findViewById(R.id.image2).performClick();
        assertEquals(Arrays.asList(text), stored("fav"));
        assertEquals(1, DbManager.getInstance().getMessages("fav").get(0).getCategoryId());
        assertEquals(R.drawable.ic_favorite_black, heart(row));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.image2).performClick();
        assertTrue(stored("fav").isEmpty());
        assertEquals(R.drawable.ic_favorite_border_black, heart(row));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The third button opens the category whose ID is "5". SMSPos carries the tapped row's index.
     * The pager's subtitle counts from one, so index 1 of N rows shows "2/N".
     */
    @Test
    public void tappedRowOpensPagerOnThatMessage() {
        CustomListViewAndroidExample a = openCategory(2);
        View row = row(a, 1);
        String text = ((TextView) row.findViewById(R.id.text)).getText().toString();
        row.performClick();
        Intent i = next();
        assertEquals(LoveQuotesScreen.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("smstype"));
        assertEquals(1, i.getIntExtra("SMSPos", -1));
        LoveQuotesScreen q = Robolectric.buildActivity(LoveQuotesScreen.class, i).setup().get();
        idle();
        assertEquals("Missing You", q.getSupportActionBar().getTitle().toString());
        assertEquals("2/" + a.listView.getAdapter().getCount(), q.getSupportActionBar().getSubtitle().toString());
        ViewPager pager = q.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The page at index 1 must show the same text as the tapped row.
        View page = ((SmsPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        assertEquals(text, ((TextView) page.findViewById(R.id.tv_body)).getText().toString());
    }

    /**
     * Sent rows appear in insertion order. After "second sent" is stored as a favourite, only the
     * reopened list shows its filled heart. Tapping the heart on row 0 appends "first sent", so
     * the favourites read back as second, then first.
     */
    @Test
    public void sentListShowsStoredRowsAndTappedRowOpensPagerAtIt() {
        main();
        store("sent", 1, "first sent", "second sent");
        CustomListViewAndroidExample a = listOfType("-2");
        assertEquals("Sent Messages", a.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("first sent", "second sent"), rows(a));
        store("fav", 1, "second sent");
        a = listOfType("-2");
        assertEquals(R.drawable.ic_favorite_border_black, heart(row(a, 0)));
        assertEquals(R.drawable.ic_favorite_black, heart(row(a, 1)));
        row(a, 0).findViewById(R.id.image2).performClick();
        assertEquals(Arrays.asList("second sent", "first sent"), stored("fav"));
        assertEquals(R.drawable.ic_favorite_black, heart(row(a, 0)));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        row(a, 1).findViewById(R.id.image2).performClick();
        assertEquals(Arrays.asList("first sent"), stored("fav"));
        assertEquals(R.drawable.ic_favorite_border_black, heart(row(a, 1)));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        // Tapping a row opens the pager with type "-2" at that row's index.
        row(a, 1).performClick();
        Intent i = next();
        assertEquals(LoveQuotesScreen.class.getName(), i.getComponent().getClassName());
        assertEquals("-2", i.getStringExtra("smstype"));
        assertEquals(1, i.getIntExtra("SMSPos", -1));
    }

    /**
     * Every row of the favourites list shows a filled heart. Removing row 1 and tapping its heart
     * again appends it back, so the stored order returns to one, then two.
     */
    @Test
    public void favoritesListIsTitledFavoritesWithStoredRows() {
        main();
        store("fav", 3, "fav one", "fav two");
        CustomListViewAndroidExample a = listOfType("-1");
        assertEquals("Favorites", a.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("fav one", "fav two"), rows(a));
        assertEquals(R.drawable.ic_favorite_black, heart(row(a, 0)));
        assertEquals(R.drawable.ic_favorite_black, heart(row(a, 1)));
        row(a, 1).findViewById(R.id.image2).performClick();
        assertEquals(Arrays.asList("fav one"), stored("fav"));
        assertEquals(R.drawable.ic_favorite_border_black, heart(row(a, 1)));
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        row(a, 1).findViewById(R.id.image2).performClick();
        assertEquals(Arrays.asList("fav one", "fav two"), stored("fav"));
        // An empty list shows its placeholder row, also beside stored favorites.
        assertEquals(Arrays.asList("No Data"), rows(listOfType("-2")));
        // A delete's condition takes its values as arguments.
        SmsDatabase db = new SmsDatabase(app).open();
        // delete returns the number of rows it removed, here 1. The next check shows that the
        // favourites DbManager reads are the rows of the venue_details table.
        assertEquals(1, db.delete("venue_details", "message = ?", new String[]{"fav one"}));
        db.close();
        assertEquals(Arrays.asList("fav two"), stored("fav"));
    }

    /**
     * checkActivities(true) makes the shadow throw ActivityNotFoundException for an Intent that
     * nothing resolves. The rate button's market Intent then records no start and falls back to
     * its toast.
     */
    @Test
    public void categoryTabRateAndOtherAppsButtonsOpenStorePages() {
        ChooseSmsTypeScreen m = main();
        views(m, R.id.cat2_button).get(0).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zennotec.loveforarabic", rate.getDataString());
        views(m, R.id.cat3_button).get(0).performClick();
        Intent other = next();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Example Publisher", other.getDataString());
        // With no store app to open it, rate shows a toast instead of failing.
        shadowOf(app).checkActivities(true);
        views(m, R.id.cat2_button).get(0).performClick();
        assertNull(next());
        assertEquals("Please install browser", ShadowToast.getTextOfLatestToast());
    }

    /**
     * share_app wraps an ACTION_SEND in a chooser, and the inner Intent is read back from
     * EXTRA_INTENT.
     */
    @Test
    public void listMenuMoreRateAndShareStartTheirIntents() {
        CustomListViewAndroidExample a = openCategory(0);
        shadowOf(a).clickMenuItem(R.id.more_app);
        assertEquals("https://play.google.com/store/search?q=pub:Sample Studio", next().getDataString());
        shadowOf(a).clickMenuItem(R.id.rate_app);
        assertEquals("market://details?id=com.zennotec.loveforarabic", next().getDataString());
        shadowOf(a).clickMenuItem(R.id.share_app);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Love Messages", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.zennotec.loveforarabic"));
    }
}
