/*
 * Tests the message pager, LoveQuotesScreen, under Robolectric, mostly by opening category 1's
 * list and tapping a row so the pager gets the intent the list builds. After a click the helpers
 * drain the main looper, then read the shown page through its position tag and read the "fav" and
 * "sent" tables through DbManager. Started activities are checked by consuming Robolectric's queue
 * of start intents one at a time. The tests cover the counter and paging, the heart, deleting in
 * the favorites pager, each way of sharing, editing, copying, the background images and the menu.
 */
package com.zennotec.loveforarabic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The message pager, opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessagePagerTest extends AppTest {

    /**
     * Clicks and page changes post work to the main looper, so assertions made before this drain
     * would still see the old page, counter or toast.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes the oldest recorded start intent from the application's queue, so every
     * started activity is read once, and null comes back once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens category 1's list and taps row {@code row}; returns the pager it starts. */
    private static LoveQuotesScreen openFromList(int row) {
        // The extras match what the category list receives from the app: type "1" and shuffle on.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CustomListViewAndroidExample.class)
                .putExtra("smstype", "1").putExtra("isShuffle", true);
        ListView rows = Robolectric.buildActivity(CustomListViewAndroidExample.class, list).setup().get()
                .findViewById(R.id.list);
        // A ListView in Robolectric has no child rows until they are populated, so without this
        // step getChildAt(row) would return null.
        shadowOf(rows).populateItems();
        rows.getChildAt(row).performClick();
        // The row click only records a start intent, and start builds the pager from that intent.
        return start(nextStarted());
    }

    private static LoveQuotesScreen start(Intent intent) {
        // Fails early with a clear message if the tapped row or menu item started some other
        // screen.
        assertEquals(LoveQuotesScreen.class.getName(), intent.getComponent().getClassName());
        LoveQuotesScreen s = Robolectric.buildActivity(LoveQuotesScreen.class, intent).setup().get();
        // Lets the fragments and the subtitle that the pager posts during setup be in place before
        // the caller asserts.
        idle();
        return s;
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.pager);
    }

    /** The shown page: SmsFragment tags its frame with the page position. */
    private static View page(Activity a) {
        // The position is boxed to an Integer, and findViewWithTag matches tags with equals, so
        // the page whose tag equals the current index is found.
        return pager(a).findViewWithTag(pager(a).getCurrentItem());
    }

    private static String pageText(Activity a) {
        return ((TextView) page(a).findViewById(R.id.tv_body)).getText().toString();
    }

    private static String subtitle(LoveQuotesScreen s) {
        return String.valueOf(s.getSupportActionBar().getSubtitle());
    }

    private static int heart(Activity a) {
        // Compares which drawable resource the heart button's background came from, so tests check
        // border, filled or delete icons by id, not by pixels.
        return shadowOf(a.findViewById(R.id.btn_select_favorites).getBackground()).getCreatedFromResId();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static List<FavoriteSms> rows(String table) {
        // The tables used here are "fav" for favorites and "sent" for shared messages.
        return DbManager.getInstance().getMessages(table);
    }

    private static Intent sharedSend(Intent chooser) {
        // Sharing wraps the real ACTION_SEND intent inside a chooser, so this checks both layers
        // and returns the inner one.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static void shareOption(LoveQuotesScreen s, int item) {
        click(s, R.id.btn_send_sms);
        // Item 0 of the share dialog is IMAGE and item 1 is TEXT, as the text-sharing test checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void tappedRowOpensPagerOnThatMessageWithTitleAndCounter() {
        LoveQuotesScreen s = openFromList(2);
        assertEquals("Sweet Love", s.getSupportActionBar().getTitle().toString());
        // Row 2 is zero-based, so the one-based counter reads 3 out of the 6 messages.
        assertEquals("3/6", subtitle(s));
        assertEquals(BaseScreen.entries.get(2).getText(), pageText(s));
    }

    @Test
    public void buttonsAndSwipeMovePagerWithCounterAndHeart() {
        LoveQuotesScreen s = openFromList(0);
        // Favoriting page 0 first lets the trip back to page 0 show the filled heart while page 1
        // shows the border.
        click(s, R.id.btn_select_favorites);
        click(s, R.id.btn_next);
        assertEquals("2/6", subtitle(s));
        assertEquals(BaseScreen.entries.get(1).getText(), pageText(s));
        assertEquals(R.drawable.ic_favorite_border_black, heart(s));
        click(s, R.id.btn_previous);
        assertEquals("1/6", subtitle(s));
        assertEquals(R.drawable.ic_favorite_black, heart(s));
        // Jumping to the last page and pressing next leaves the counter at 6/6, so next does not
        // wrap past the end.
        pager(s).setCurrentItem(5);
        idle();
        click(s, R.id.btn_next);
        assertEquals("6/6", subtitle(s));
        assertEquals(BaseScreen.entries.get(5).getText(), pageText(s));
    }

    @Test
    public void heartTogglesShownMessageInFavTable() {
        LoveQuotesScreen s = openFromList(1);
        String text = BaseScreen.entries.get(1).getText();
        click(s, R.id.btn_select_favorites);
        FavoriteSms fav = rows("fav").get(0);
        // The favorite row stores the message text, category 1 and the position 1 it was favorited
        // from.
        assertEquals(text + " 1 1", fav.getMessage() + " " + fav.getCategoryId() + " " + fav.getPosition());
        assertEquals(R.drawable.ic_favorite_black, heart(s));
        assertEquals(s.getString(R.string.sms_added), ShadowToast.getTextOfLatestToast());
        click(s, R.id.btn_select_favorites);
        assertTrue(rows("fav").isEmpty());
        assertEquals(R.drawable.ic_favorite_border_black, heart(s));
        assertEquals(s.getString(R.string.message_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesPagerDeletesShownOneRebuildsAndClosesAfterLast() {
        LoveQuotesScreen cat = openFromList(0);
        // Favorites pages 0, 1 and 2, so the "fav" table holds three rows before the favorites
        // pager opens.
        for (int i = 0; i < 3; i++) {
            click(cat, R.id.btn_select_favorites);
            click(cat, R.id.btn_next);
        }
        // Kept as a snapshot, because later steps delete rows and the expected texts must still be
        // known.
        List<FavoriteSms> fav = rows("fav");
        Activity main = Robolectric.buildActivity(ChooseSmsTypeScreen.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        LoveQuotesScreen s = start(nextStarted());
        assertEquals("Favorites", s.getSupportActionBar().getTitle().toString());
        assertEquals("1/3", subtitle(s));
        // In the favorites pager the heart button shows the delete icon instead of a heart.
        assertEquals(R.drawable.btn_delete, heart(s));
        assertEquals(fav.get(0).getMessage(), pageText(s));

        click(s, R.id.btn_select_favorites);
        assertEquals(s.getString(R.string.message_del), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("fav").size());
        assertEquals("1/2", subtitle(s));
        // After page 1 of 3 is deleted the pager rebuilds on the first remaining message, the
        // second one favorited.
        assertEquals(fav.get(1).getMessage(), pageText(s));
        click(s, R.id.btn_next);
        // Next moves to the third favorite, which is deleted here, so the remaining single page is
        // the second favorite.
        click(s, R.id.btn_select_favorites);
        assertEquals("1/1", subtitle(s));
        assertEquals(fav.get(1).getMessage(), pageText(s));
        assertEquals(fav.get(1).getMessage(), rows("fav").get(0).getMessage());
        click(s, R.id.btn_select_favorites);
        assertTrue(rows("fav").isEmpty());
        // Deleting the last favorite leaves nothing to page through, so the pager finishes.
        assertTrue(s.isFinishing());
    }

    @Test
    public void shareAsTextRecordsSentOnceAndSharesText() {
        LoveQuotesScreen s = openFromList(3);
        String text = BaseScreen.entries.get(3).getText();
        click(s, R.id.btn_send_sms);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        assertEquals("IMAGE TEXT", items.getItem(0) + " " + items.getItem(1));
        shadowOf(dialog).clickOnItem(1);
        idle();
        Intent send = sharedSend(nextStarted());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing the same text a second time still starts an activity but adds no second "sent"
        // row.
        shareOption(s, 1);
        assertNotNull(nextStarted());
        List<FavoriteSms> sent = rows("sent");
        assertEquals(1, sent.size());
        assertEquals(text, sent.get(0).getMessage());
        // The sent row keeps the position the message was shared from, here 3.
        assertEquals(3, sent.get(0).getPosition());
    }

    @Test
    public void shareAsImageAsksPermissionThenSharesPngOfShownPage() throws Exception {
        LoveQuotesScreen s = openFromList(4);
        shareOption(s, 0);
        // Sharing as image first asks for storage permission and shares nothing until the result
        // comes back.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertTrue(rows("sent").isEmpty());

        // The pager is given a granted result for request code 1, which makes it write and share
        // the image.
        s.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent send = sharedSend(nextStarted());
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("sms_4.png"));
        // The PNG is named from the shown position, so position 4 gives sms_4.png in the app's
        // pictures folder on external storage.
        File png = new File(s.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sms_4.png");
        assertTrue(png.length() > 0);
        assertEquals(BaseScreen.entries.get(4).getText(), rows("sent").get(0).getMessage());
        assertEquals(4, rows("sent").get(0).getPosition());

        // With the permission already granted, sharing should go straight to the chooser; deleting
        // the file first proves it is written again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        png.delete();
        shareOption(s, 0);
        assertEquals("image/png", sharedSend(nextStarted()).getType());
        assertTrue(png.exists());
    }

    @Test
    public void editDialogSharesEditedTextRecordsOriginalAndCancelCloses() {
        LoveQuotesScreen s = openFromList(2);
        String text = BaseScreen.entries.get(2).getText();
        page(s).findViewById(R.id.btn_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is the first child of AppCompat's custom content frame, where the
        // edit dialog places it.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(text, input.getText().toString());
        input.setText("edited words");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("edited words", sharedSend(nextStarted()).getStringExtra(Intent.EXTRA_TEXT));
        List<FavoriteSms> sent = rows("sent");
        assertEquals(1, sent.size());
        // What was shared is the edited text, but the sent row records the original message at
        // position 2.
        assertEquals(text, sent.get(0).getMessage());
        assertEquals(2, sent.get(0).getPosition());

        page(s).findViewById(R.id.btn_edit).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and starts nothing, so the start queue is empty.
        assertNull(nextStarted());
    }

    @Test
    public void whatsAppButtonRecordsSentAndSendsToWhatsApp() {
        LoveQuotesScreen s = openFromList(5);
        String text = BaseScreen.entries.get(5).getText();
        page(s).findViewById(R.id.btn_sharewhat).performClick();
        Intent send = nextStarted();
        // The WhatsApp button sends an ACTION_SEND directly to the com.whatsapp package, with no
        // chooser, and also records the message as sent.
        assertEquals(Intent.ACTION_SEND + " com.whatsapp", send.getAction() + " " + send.getPackage());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text, rows("sent").get(0).getMessage());
        assertEquals(5, rows("sent").get(0).getPosition());
    }

    @Test
    public void copyPutsShownMessageOnClipboard() {
        LoveQuotesScreen s = openFromList(1);
        click(s, R.id.btn_copy);
        ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BaseScreen.entries.get(1).getText(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(s.getString(R.string.message_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndDownCycleBackgroundImagesWrappingAtBothEnds() throws Exception {
        // Switches the pager to image backgrounds, which the up button being visible confirms.
        BaseScreen.bgUsesColor = false;
        LoveQuotesScreen s = openFromList(0);
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_up).getVisibility());
        click(s, R.id.btn_up);
        // Two ups reach bg5 and then wrap to bg0, and one down from bg0 wraps back to bg5.
        assertBackground(s, "bg5.jpg");
        click(s, R.id.btn_up);
        assertBackground(s, "bg0.jpg");
        click(s, R.id.btn_down);
        assertBackground(s, "bg5.jpg");
    }

    private static void assertBackground(Activity a, String asset) throws Exception {
        // Loads the expected image from assets/drawable and compares pixels with sameAs, since the
        // page's drawable is a new BitmapDrawable.
        Bitmap expected = BitmapFactory.decodeStream(a.getAssets().open("drawable/" + asset));
        assertTrue(asset, expected.sameAs(((BitmapDrawable) page(a).getBackground()).getBitmap()));
    }

    @Test
    public void sentPagerShowsSentMessages() {
        LoveQuotesScreen s = openFromList(0);
        // Sharing pages 0 and 1 as text leaves two rows in "sent".
        shareOption(s, 1);
        click(s, R.id.btn_next);
        shareOption(s, 1);
        // Type "-2" opens the pager on the sent table; "-1", used further down, opens favorites.
        LoveQuotesScreen p = start(new Intent(s, LoveQuotesScreen.class).putExtra("smstype", "-2"));
        assertEquals("Sent Messages", p.getSupportActionBar().getTitle().toString());
        assertEquals("1/2", subtitle(p));
        assertEquals(rows("sent").get(0).getMessage(), pageText(p));
        click(p, R.id.btn_next);
        // The title stays the same after moving, and the counter and text follow the second sent
        // row.
        assertEquals("2/2", subtitle(p));
        assertEquals("Sent Messages", p.getSupportActionBar().getTitle().toString());
        assertEquals(rows("sent").get(1).getMessage(), pageText(p));
    }

    @Test
    public void menuSettingsHomeAndBackCloseThePager() {
        LoveQuotesScreen s = openFromList(0);
        click(s, R.id.btn_select_favorites);
        shadowOf(s).clickMenuItem(R.id.action_setting);
        assertEquals(SettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(s).clickMenuItem(R.id.action_home);
        Intent home = nextStarted();
        assertEquals(ChooseSmsTypeScreen.class.getName(), home.getComponent().getClassName());
        // Home starts the category screen with CLEAR_TOP and finishes this pager.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(s.isFinishing());

        LoveQuotesScreen category = openFromList(1);
        // Back finishes both a category pager and a favorites pager.
        category.onBackPressed();
        assertTrue(category.isFinishing());
        LoveQuotesScreen favorites = start(new Intent(s, LoveQuotesScreen.class).putExtra("smstype", "-1"));
        favorites.onBackPressed();
        assertTrue(favorites.isFinishing());
    }
}
