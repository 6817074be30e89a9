/*
 * Shows the text messages of one category, or the saved favourites, or the sent messages, as
 * swipeable pages, with buttons to step through them, share, copy, mark or delete favourites and
 * cycle the background image. onCreate reads the "smstype" and "SMSPos" extras and calls
 * showMessageList, which fills the inherited entries list and puts a fresh SmsPagerAdapter on the
 * pager. onClick and onRequestPermissionsResult read the message at the pager's current item from
 * entries, so entries and the adapter must always be replaced together, as refreshFavorites does
 * after a delete. After each background change the current page's fragment and its neighbours are
 * detached and reattached in one transaction, which rebuilds their views with the new background.
 */
package com.zennotec.loveforarabic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentTransaction;

import zennotec.utilitylib.PagerTransformer;
import zennotec.utilitylib.ShareUtils;
import zennotec.utilitylib.TitleFormatter;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.zennotec.loveforarabic.ads.AdsHelper;
import com.zennotec.loveforarabic.ads.SmsRepository;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;
import com.zennotec.loveforarabic.model.Sms;
import com.google.android.gms.ads.AdView;

import app.logging.Logger;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoveQuotesScreen extends BaseScreen implements View.OnClickListener {

    ImageButton btnPrevious, btnNext;
    ImageButton btnUp, btnDown;
    ImageButton btnSendSms;
    ImageButton btnSelectFavorites, btnCopy;
    /**
     * Placeholder text kept as a plain field.
     */
    String placeholder = "#####";
    ViewPager viewPager;
    /**
     * File names listed from the "drawable" asset folder; drawableIndex points into this array. It
     * stays null if listing fails in onCreate.
     */
    String[] drawableNames;
    SmsPagerAdapter adapter;
    SharedPreferences preferences;
    String smsType;
    RelativeLayout mainLayout;
    /**
     * Starting page, taken from the "SMSPos" extra with a default of 0.
     */
    int smsPosition;
    /**
     * Whether the current message is saved in the "fav" table. showMessageList sets it for the
     * starting page and each favourite click flips it along with the button icon.
     */
    Boolean isFavorite = false;
    private final Handler handler = new Handler();
    int startIndex = 0;
    /**
     * Position in drawableNames of the current background image; starting at 4, the first up press
     * loads index 5 and the first down press loads index 3.
     */
    int drawableIndex = 4;
    final Runnable runnable = new TweetSentRunnable(this);
    CharSequence title;
    int messageCount;
    String TAG = LoveQuotesScreen.class.getSimpleName();
    /**
     * In favourites mode (smsType "-1") this list is kept in the same order as entries, so pager
     * position i names the FavoriteSms at index i here.
     */
    ArrayList<FavoriteSms> favoriteMessages = new ArrayList<FavoriteSms>();
    ArrayList<FavoriteSms> sentMessages = new ArrayList<FavoriteSms>();

    /**
     * Written to DbManager as a string in onDestroy, together with screenIndex.
     */
    int smsIndex = 0;
    int screenIndex = 0;
    View fragmentsView;
    FrameLayout frameLayout;
    FrameLayout frameLayoutSecond;
    private AdView adView = null;
    boolean adLoaded = false;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ListView drawerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this runs ahead
        // of super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        disablePermanentMenuKey();

        // Starts loading an interstitial, passing the consent bundle from the launching intent.
        AdsHelper.loadInterstitial(LoveQuotesScreen.this, getIntent().getBundleExtra("CONSENT_INFO"));


        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));

        // Kept in the inherited field so loadAd below and the settings screen opened from the menu
        // both get it.
        consentInfo = this.getIntent().getBundleExtra("CONSENT_INFO");
        loadAd(adView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#9E3E51"));
        actionBar.setBackgroundDrawable(colorDrawable);

        preferences = prefs.getPreferences();

        // Category names let the code turn the category id into a position; indexOf gives -1 when
        // the category's NAME is not in the list.
        List<String> categoryNames = SmsRepository.loadCategoryNames(this);

        smsType = this.getIntent().getStringExtra("smstype");
        smsPosition = this.getIntent().getIntExtra("SMSPos", 0);
        Map<String, String> categoryMap = SmsRepository.loadCategoryById(this, smsType);
        Logger.log("TAG", "Jordan" + String.valueOf(categoryNames.indexOf(categoryMap.get("NAME"))));
        // smsType must be a decimal integer string, because showMessageList parses it with
        // Integer.parseInt; "-1" opens favourites, "-2" sent messages, any other value a category
        // id.
        showMessageList(smsType, smsPosition, true, categoryNames.indexOf(categoryMap.get("NAME")));
        try {
            // Lists the background images that the up and down buttons cycle through.
            drawableNames = getAssets().list("drawable");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);

        btnPrevious = (ImageButton) findViewById(R.id.btn_previous);
        btnNext = (ImageButton) findViewById(R.id.btn_next);
        btnSendSms = (ImageButton) findViewById(R.id.btn_send_sms);
        btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
        btnCopy = (ImageButton) findViewById(R.id.btn_copy);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnSendSms.setOnClickListener(this);
        btnSelectFavorites.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        // bgUsesColor and bgDrawable come from BaseScreen; the up and down buttons are shown only
        // when the background is an image, with bg4 as the default image when none was chosen.
        if (!bgUsesColor) {

            btnUp = (ImageButton) findViewById(R.id.btn_up);
            btnDown = (ImageButton) findViewById(R.id.btn_down);

            btnUp.setVisibility(View.VISIBLE);
            btnDown.setVisibility(View.VISIBLE);

            btnUp.setOnClickListener(this);
            btnDown.setOnClickListener(this);
            if (bgDrawable == null)
                bgDrawable = getResources().getDrawable(R.drawable.bg4);
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey field to false, so
     * the framework reports no hardware menu key and the action bar shows its overflow menu. Any
     * reflection failure is printed and ignored, and the screen works without the change.
     */
    private void disablePermanentMenuKey() {
        try {

            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item; when it has none, the item is
        // handled by the switch below.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {

            // Opens settings only when a message type is known, passing the consent bundle on.
            case R.id.action_setting:
                Logger.log(TAG, "button setting pressed", 11);
                if (smsType != null) {
                    Intent i = new Intent(this, SettingScreen.class);
                    i.putExtra("CONSENT_INFO", consentInfo);
                    startActivity(i);
                }
                break;
            case R.id.action_home:
                Logger.log(TAG, "Home action", 11);
                if (smsType != null) {
                    unusedFlag = true;
                    Intent intent = new Intent(LoveQuotesScreen.this, ChooseSmsTypeScreen.class);
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing ChooseSmsTypeScreen in the
                    // back stack instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // falls through to close this screen
            case android.R.id.home:
                // In favourites mode the screen also tells AdsHelper it is not ready to show; with
                // a null smsType nothing happens, but the item still counts as handled.
                if (smsType != null && !smsType.equalsIgnoreCase("-1")) {
                    finish();
                } else if (smsType != null && smsType.equalsIgnoreCase("-1")) {
                    finish();
                    AdsHelper.setReadyToShow(this,false);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Called when invalidateOptionsMenu() is triggered
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (drawerLayout != null) {
            drawerLayout.isDrawerOpen(drawerList);
        }
        // The home item is shown on every menu preparation.
        menu.findItem(R.id.action_home).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Values are stored as strings by concatenation, e.g. smsIndex 3 becomes "3".
        DbManager.putString("smsindex", smsIndex + "");
        DbManager.putString("screenindex", screenIndex + "");
    }

    /**
     * Dispatches by comparing the clicked view against the button fields; every branch except up
     * and down needs smsType to be set.
     */
    public void onClick(View v) {


        if (v == btnNext) {
            if (smsType == null) {
                return;
            }
            // ViewPager keeps the requested item inside 0 to count-1, so next on the last page and
            // previous on the first page leave the page where it is.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (v == btnPrevious) {
            if (smsType == null) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

        } else if (v == btnSendSms) {

            Logger.log(TAG, "button send sms pressed", 11);
            if (smsType != null) {

                // The shown text comes from entries at the current pager item; the IMAGE or TEXT
                // choice is handled by ShareOptionsListener, which is given this screen and the
                // message.
                String message = entries.get(viewPager.getCurrentItem()).getText();
                Logger.log(TAG, "message is: " + message);
                CharSequence options[] = new CharSequence[]{"IMAGE", "TEXT"};


                AlertDialog.Builder builder = new AlertDialog.Builder(LoveQuotesScreen.this);
                builder.setTitle("Share Message as").setItems(options, new ShareOptionsListener(LoveQuotesScreen.this, message));

                builder.create().show();
            }
        } else if (v == btnSelectFavorites) {

            if (smsType != null) {
                // Any type other than "-1" toggles the favourite state of the message; in
                // favourites mode the button deletes the shown favourite instead.
                if (Integer.parseInt(smsType) != -1) {
                    String message = entries.get(viewPager.getCurrentItem()).getText();
                    Logger.log(TAG, "message is: " + message);
                    Logger.log(TAG, "saving message.... id: " + 1 + "sms type index: " + smsType + "count: " + smsIndex, 11);
                    if (isFavorite) {
                        String tableName = "fav";
                        // The favourite row is found by its message text in the "fav" table and
                        // then removed.
                        FavoriteSms favSms = prefs.findMessage(message, tableName);
                        // remove that message
                        prefs.removeMessage(favSms, tableName);
                        isFavorite = false;
                        btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black));
                        SmsRepository.showToast(LoveQuotesScreen.this, getString(R.string.message_deleted));
                    } else {
                        isFavorite = true;
                        // saveMessage records the category id and the current pager position with
                        // the text.
                        saveMessage(message, "fav");
                        btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_favorite_black));
                        SmsRepository.showToast(LoveQuotesScreen.this, getString(R.string.sms_added));
                    }
                } else {

                    // Relies on favoriteMessages being in the same order as entries, so the
                    // current pager item picks the matching stored row.
                    FavoriteSms favSms = favoriteMessages.get(viewPager.getCurrentItem());
                    Logger.log(TAG, "message is: " + favSms.getMessage());

                    refreshFavorites(favSms, this, this, getString(R.string.message_del), this.prefs);
                }

            }
        } else if (v == btnCopy) {
            Logger.log(TAG, "button copy pressed", 11);

            if (smsType != null) {

                String message = entries.get(viewPager.getCurrentItem()).getText();
                Logger.log(TAG, "message is: " + message);
                copyToClipboard(message);
            }
        } else if (v == btnUp) {
            Logger.log(TAG, "button up pressed", 11);
            try {

                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                fragmentsView = inflater.inflate(R.layout.fragments, null);

                if (this.drawableIndex == drawableNames.length - 1) {
                    this.drawableIndex = -1;
                }
                this.drawableIndex++;

                // The asset is decoded into a Bitmap and the stream closed before the drawable is
                // built; the same drawable is set on both frame layouts.
                InputStream is = getAssets().open("drawable/" + this.drawableNames[this.drawableIndex]);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                BitmapDrawable bitDw = new BitmapDrawable(getResources(), bitmap);
                frameLayout = (FrameLayout) findViewById(R.id.frameLay);
                frameLayoutSecond = (FrameLayout) findViewById(R.id.frameLay1);
                frameLayout.setBackgroundDrawable(bitDw);
                frameLayoutSecond.setBackgroundDrawable(bitDw);
                // Detaching and attaching a fragment in one transaction makes it recreate its
                // view; the pages on both sides of the current one are redone too, so the pages
                // the pager keeps ready already show the new image when swiped in.
                SmsPagerAdapter pagerAdapter = (SmsPagerAdapter) viewPager.getAdapter();

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SmsFragment frag = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());

                if (frag != null) {
                    ft.detach(frag);
                    ft.attach(frag);
                    SmsFragment fragNew = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() + 1);

                    if (fragNew != null) {
                        ft.detach(fragNew);
                        ft.attach(fragNew);
                    }
                    SmsFragment fragOld = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() - 1);

                    if (fragOld != null) {
                        ft.detach(fragOld);
                        ft.attach(fragOld);
                    }

                    // The transaction is committed only when the current page's fragment exists;
                    // otherwise only the frame backgrounds change.
                    ft.commit();
                }
                // Stored in the BaseScreen field so onResume reapplies this image rather than the
                // default.
                bgDrawable = bitDw;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == btnDown) {
            // Mirrors the up button in reverse: at index 0 the index is set to the array length so
            // the decrement lands on the last name, e.g. 10 names give 0, then 10, then 9.
            Logger.log(TAG, "button down pressed", 11);
            try {
                if (this.drawableIndex == 0) {
                    this.drawableIndex = drawableNames.length;
                }

                --this.drawableIndex;

                InputStream is = getAssets().open("drawable/" + this.drawableNames[this.drawableIndex]);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                BitmapDrawable bitDw = new BitmapDrawable(getResources(), bitmap);
                frameLayout = (FrameLayout) findViewById(R.id.frameLay);
                frameLayoutSecond = (FrameLayout) findViewById(R.id.frameLay1);
                frameLayout.setBackgroundDrawable(bitDw);
                frameLayoutSecond.setBackgroundDrawable(bitDw);
                SmsPagerAdapter pagerAdapter = (SmsPagerAdapter) viewPager.getAdapter();

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SmsFragment frag = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());

                if (frag != null) {
                    ft.detach(frag);
                    ft.attach(frag);
                    SmsFragment fragNew = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() + 1);

                    if (fragNew != null) {
                        ft.detach(fragNew);
                        ft.attach(fragNew);
                    }
                    SmsFragment fragOld = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() - 1);

                    if (fragOld != null) {
                        ft.detach(fragOld);
                        ft.attach(fragOld);
                    }

                    ft.commit();
                }
                bgDrawable = bitDw;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes one favourite, then reloads the favourites and rebuilds entries and the adapter in
     * the same order, staying on the same position. When no favourites are left the given activity
     * is finished instead.
     */
    private void refreshFavorites(FavoriteSms fmessage, Activity favoriteScreen, Context context, String message, DbManager prefs) {

        int index = viewPager.getCurrentItem();
        prefs.removeMessage(fmessage, "fav");
        SmsRepository.showToast(context, message);
        if (SmsRepository.countFavorites() > 0) {
            Logger.log(TAG, "button favorites pressed", 11);
            favoriteMessages = SmsRepository.getFavoriteMessages(LoveQuotesScreen.this, LoveQuotesScreen.this);
            entries = new ArrayList<Sms>();
            for (int i = 0; i < favoriteMessages.size(); i++) {
                String str = favoriteMessages.get(i).getMessage();
                Sms s = new Sms();
                s.setText(str);
                entries.add(s);
            }

            adapter = new SmsPagerAdapter(getSupportFragmentManager(), entries, smsType, prefs);
            viewPager = (ViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(adapter);
            // If the deleted item was the last page, ViewPager clamps this index to the new last
            // page.
            viewPager.setCurrentItem(index);
            ActionBar bar = getSupportActionBar();
            // The subtitle matches the clamped page: with 3 favourites and the last (index 2)
            // deleted, index 2 equals the new size 2 and shows "2/2"; deleting index 0 instead
            // shows "1/2".
            bar.setSubtitle(String.valueOf(index == entries.size() ? index : index + 1) + "/" + entries.size());
        } else {
            favoriteScreen.finish();
        }
    }

    /**
     * Fills entries for the given type, sets the title, subtitle and favourite button, then puts a
     * new adapter on the pager at page index. Type is parsed as an int: -1 loads favourites, -2
     * sent messages, anything else is a category id. The subtitle is "index+1/size", e.g. index 0
     * of 25 messages shows "1/25".
     */
    private void showMessageList(String type, int index, boolean setTitle, int position) {
        if (setTitle) {

            if (-1 == Integer.parseInt(type)) {
                smsType = String.valueOf(-1);
                Logger.log(TAG, " oncreate() 133 al_favorite_sms size: " + favoriteMessages.size());
                if (favoriteMessages.size() == 0) {
                    Logger.log(TAG, " oncreate() 137 al_favorite_sms size: " + favoriteMessages.size());
                }
                // Each stored favourite is copied into a new Sms holding only its text, in the
                // same order, which keeps favoriteMessages and entries aligned by position.
                favoriteMessages = SmsRepository.getFavoriteMessages(LoveQuotesScreen.this, LoveQuotesScreen.this);
                entries = new ArrayList<Sms>();
                for (int i = 0; i < favoriteMessages.size(); i++) {
                    String str = favoriteMessages.get(i).getMessage();
                    Sms s = new Sms();
                    s.setText(str);
                    entries.add(s);
                }

                messageCount = favoriteMessages.size();
                Logger.log(TAG, "favorites sms size: " + messageCount, 11);
                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                // In favourites mode the favourite button deletes, so it gets the delete icon.
                btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete));
                getSupportActionBar().setTitle("Favorites");
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            } else if (-2 == Integer.parseInt(type)) {

                smsType = String.valueOf(-2);
                Logger.log(TAG, " oncreate() 133 al_sent_sms size: " + sentMessages.size());
                if (sentMessages.size() == 0) {
                    Logger.log(TAG, " oncreate() 137 al_sent_sms size: " + sentMessages.size());
                }
                // Sent messages are copied into entries the same way as favourites.
                sentMessages = SmsRepository.getSentMessages(LoveQuotesScreen.this, LoveQuotesScreen.this);
                entries = new ArrayList<Sms>();
                for (int i = 0; i < sentMessages.size(); i++) {
                    String str = sentMessages.get(i).getMessage();
                    Sms s = new Sms();
                    s.setText(str);
                    entries.add(s);
                }

                messageCount = sentMessages.size();
                Logger.log(TAG, "sent sms size: " + messageCount, 11);

                getSupportActionBar().setTitle("Sent Messages");
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            } else {
                // The category map supplies NAME for the title and LINK for the asset file holding
                // the messages.
                Map<String, String> currentEntry = SmsRepository.loadCategoryById(LoveQuotesScreen.this, type);
                this.smsType = type;

                // The overridden setTitle formats the name into the title field and sets a
                // subtitle from entries' current size, so entries must not be null here; the
                // subtitle is set again below once entries is loaded.
                setTitle(currentEntry.get("NAME"));
                // Messages are loaded from the asset only when entries is an existing empty list;
                // a list that already holds messages is kept as it is.
                if (entries != null) {
                    // If the list is empty initialize it
                    if (entries.isEmpty()) {
                        entries = SmsRepository.loadMessagesFromAsset(this, currentEntry.get("LINK"));
                    }
                }


                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black));
                // The favourite state is worked out for the starting page, and the icon shows a
                // filled heart for a favourite and an outline otherwise.
                isFavorite = SmsRepository.isFavorite(entries, index);
                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                btnSelectFavorites.setBackgroundDrawable(isFavorite ? getResources().getDrawable(R.drawable.ic_favorite_black) : getResources().getDrawable(R.drawable.ic_favorite_border_black));
                getSupportActionBar().setTitle(title);
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            }

        } else {
            // This branch does the same work as the one above for each of the three types.
            if (-1 == Integer.parseInt(type)) {
                smsType = String.valueOf(-1);
                Logger.log(TAG, " oncreate() 133 al_favorite_sms size: " + favoriteMessages.size());
                if (favoriteMessages.size() == 0) {
                    Logger.log(TAG, " oncreate() 137 al_favorite_sms size: " + favoriteMessages.size());
                }
                favoriteMessages = SmsRepository.getFavoriteMessages(LoveQuotesScreen.this, LoveQuotesScreen.this);
                entries = new ArrayList<Sms>();
                for (int i = 0; i < favoriteMessages.size(); i++) {
                    String str = favoriteMessages.get(i).getMessage();
                    Sms s = new Sms();
                    s.setText(str);
                    entries.add(s);
                }

                messageCount = favoriteMessages.size();
                Logger.log(TAG, "favorites sms size: " + messageCount, 11);
                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_delete));
                getSupportActionBar().setTitle("Favorites");
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            } else if (-2 == Integer.parseInt(type)) {

                smsType = String.valueOf(-2);
                Logger.log(TAG, " oncreate() 133 al_sent_sms size: " + sentMessages.size());
                if (sentMessages.size() == 0) {
                    Logger.log(TAG, " oncreate() 137 al_sent_sms size: " + sentMessages.size());
                }
                sentMessages = SmsRepository.getSentMessages(LoveQuotesScreen.this, LoveQuotesScreen.this);
                entries = new ArrayList<Sms>();
                for (int i = 0; i < sentMessages.size(); i++) {
                    String str = sentMessages.get(i).getMessage();
                    Sms s = new Sms();
                    s.setText(str);
                    entries.add(s);
                }

                messageCount = sentMessages.size();
                Logger.log(TAG, "favorites sms size: " + messageCount, 11);

                getSupportActionBar().setTitle("Sent Messages");
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            } else {
                Map<String, String> currentEntry = SmsRepository.loadCategoryById(LoveQuotesScreen.this, type);
                this.smsType = type;

                setTitle(currentEntry.get("NAME"));
                if (entries != null) {
                    // If the list is empty initialize it
                    if (entries.isEmpty()) {
                        entries = SmsRepository.loadMessagesFromAsset(this, currentEntry.get("LINK"));
                    }
                }


                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                btnSelectFavorites.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black));
                isFavorite = SmsRepository.isFavorite(entries, index);
                btnSelectFavorites = (ImageButton) findViewById(R.id.btn_select_favorites);
                btnSelectFavorites.setBackgroundDrawable(isFavorite ? getResources().getDrawable(R.drawable.ic_favorite_black) : getResources().getDrawable(R.drawable.ic_favorite_border_black));
                getSupportActionBar().setTitle(title);
                ActionBar bar = getSupportActionBar();
                bar.setSubtitle(String.valueOf(index + 1) + "/" + entries.size());
            }
        }
        // The pager always gets a new adapter over the current entries, the page transformer, the
        // starting item and QuotesPageListener, so this method can be called again to reload the
        // list.
        adapter = new SmsPagerAdapter(getSupportFragmentManager(), entries, smsType, prefs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setPageTransformer(true, new PagerTransformer());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new QuotesPageListener(LoveQuotesScreen.this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Uses the text clipboard API and confirms with a toast.
     */
    private void copyToClipboard(CharSequence s) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(s);
        SmsRepository.showToast(LoveQuotesScreen.this, getString(R.string.message_copied));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) drawerToggle.syncState();
    }

    /**
     * Builds a row from the numeric smsType, the current pager position and the text, and inserts
     * it into the named table ("fav" or "sent"); in sent mode, for example, the category id is -2.
     * smsType must parse as an int.
     */
    void saveMessage(String message, String tableName) {
        FavoriteSms favSms = new FavoriteSms();
        favSms.setCategoryId(Integer.parseInt(smsType));
        favSms.setPosition(viewPager.getCurrentItem());
        favSms.setMessage(message);

        prefs.insertMessage(favSms, tableName);
    }

    // This method will be invoked when a requested permission is granted or denied.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whatever the request code. On grant the current page
        // is shared as an image and its text is recorded in the "sent" table.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: "
                    + permissions[0] + "was " + grantResults[0]);
            ShareUtils.shareAsImage(this, viewPager.getCurrentItem());
            String tableName = "sent";
            saveMessage(entries.get(viewPager.getCurrentItem()).getText(), tableName);

        }
    }


    @Override
    public void onBackPressed() {
        Logger.log(TAG, "Back press action", 11);
        Logger.log(TAG, "SMS_TYPE_TAG" + smsType);
        // Back behaves like the home item; super is not called, so with a null smsType back does
        // nothing.
        if (smsType != null && !smsType.equalsIgnoreCase("-1")) {
            finish();
        } else if (smsType != null && smsType.equalsIgnoreCase("-1")) {
            finish();
            AdsHelper.setReadyToShow(this,false);
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // TitleFormatter formats the text before it is kept and shown. The subtitle uses the
        // "SMSPos" extra rather than the current page, and entries must already be non-null for
        // its size.
        this.title = TitleFormatter.format(title.toString());
        getSupportActionBar().setTitle(this.title);
        Intent intent = getIntent();
        getSupportActionBar().setSubtitle(String.valueOf(intent.getIntExtra("SMSPos", 0) + 1) + "/" + entries.size());

    }

    /**
     * Requests the write external storage permission.
     */
    final void requestWritePermission() {
        // Request code 1 for WRITE_EXTERNAL_STORAGE; the answer arrives in
        // onRequestPermissionsResult.
        int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        Log.i(TAG,
                "Write permission has NOT been granted. Requesting permission.");

        ActivityCompat.requestPermissions(this, new String[]{permission},
                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    } // requestWritePermission()


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the background on every resume so the screen follows the current bgUsesColor
        // and bgDrawable values.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fragmentsView = inflater.inflate(R.layout.fragments, null);
        frameLayout = (FrameLayout) findViewById(R.id.frameLay);
        frameLayoutSecond = (FrameLayout) findViewById(R.id.frameLay1);

        // Image mode: uses the stored bgDrawable, or decodes drawable/bg4.jpg from assets the
        // first time, and shows the up and down buttons.
        if (!bgUsesColor) {
            try {
                Drawable bitDw = null;
                if (bgDrawable == null) {
                    InputStream ims = getAssets().open("drawable/bg4.jpg");
                    Bitmap bitmap = BitmapFactory.decodeStream(ims);
                    ims.close();
                    bitDw = new BitmapDrawable(getResources(), bitmap);
                    bgDrawable = bitDw;
                } else {
                    bitDw = bgDrawable;
                }

                frameLayout.setBackgroundDrawable(bgDrawable);
                frameLayoutSecond.setBackgroundDrawable(bgDrawable);
                bgDrawable = bitDw;

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            btnUp = (ImageButton) findViewById(R.id.btn_up);
            btnDown = (ImageButton) findViewById(R.id.btn_down);

            btnUp.setVisibility(View.VISIBLE);
            btnDown.setVisibility(View.VISIBLE);

            btnUp.setOnClickListener(this);
            btnDown.setOnClickListener(this);
        } else {
            if (frameLayout != null && frameLayoutSecond != null) {
                // Colour mode: both frames get the stored BG_COLOR int and the image buttons are
                // hidden.
                frameLayout.setBackgroundColor(DbManager.getInt("BG_COLOR"));
                frameLayoutSecond.setBackgroundColor(DbManager.getInt("BG_COLOR"));
            }


            btnUp = (ImageButton) findViewById(R.id.btn_up);
            btnDown = (ImageButton) findViewById(R.id.btn_down);

            btnUp.setVisibility(View.GONE);
            btnDown.setVisibility(View.GONE);
        }

        try {
            // viewPager is set up in onCreate, which runs before the first onResume. The current
            // and neighbouring fragments are rebuilt as in onClick so they draw with the
            // background just applied; any exception is printed and ignored.
            SmsPagerAdapter pagerAdapter = (SmsPagerAdapter) viewPager.getAdapter();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SmsFragment frag = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());

            if (frag != null) {
                ft.detach(frag);
                ft.attach(frag);
                SmsFragment fragNew = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() + 1);

                if (fragNew != null) {
                    ft.detach(fragNew);
                    ft.attach(fragNew);
                }
                SmsFragment fragOld = (SmsFragment) pagerAdapter.getFragment(viewPager.getCurrentItem() - 1);

                if (fragOld != null) {
                    ft.detach(fragOld);
                    ft.attach(fragOld);
                }

                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
