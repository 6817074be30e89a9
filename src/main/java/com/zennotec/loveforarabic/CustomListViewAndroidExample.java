/*
 * Shows one list of messages, chosen by the smstype extra: -1 for favorites, -2 for sent messages,
 * and any other number for a category id. For a category, loadCategory reads the messages from an
 * asset into the shared static BaseScreen.entries and shuffles them. The adapter and openMessage
 * then both use that same list. Tapping a message builds an intent for LoveQuotesScreen with the
 * position and the list, and hands it to AdsHelper.showInterstitial. The screen also carries a
 * banner ad and a menu for more apps, rating and sharing.
 */
package com.zennotec.loveforarabic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.zennotec.loveforarabic.ads.AdsHelper;
import com.zennotec.loveforarabic.ads.InterstitialAdManager;
import com.zennotec.loveforarabic.ads.SmsListAdapter;
import com.zennotec.loveforarabic.ads.SmsRepository;
import com.zennotec.loveforarabic.model.FavoriteSms;
import com.zennotec.loveforarabic.model.Sms;
import com.google.android.gms.ads.AdView;

import app.logging.Logger;
import zennotec.utilitylib.TitleFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class CustomListViewAndroidExample extends BaseScreen {

    private static final String TAG = CustomListViewAndroidExample.class.getSimpleName();

    ListView listView;
    SmsListAdapter listAdapter;
    /**
     * Set to this in onCreate and used as the adapter's activity argument.
     */
    public CustomListViewAndroidExample activity = null;
    /**
     * Parsed with Integer.parseInt in onCreate, so it must hold a number; a missing or non-numeric
     * extra throws NumberFormatException.
     */
    String smsType = null;
    private AdView adView = null;

    /**
     * Looks up the category by id, takes the title from its NAME entry and loads the messages
     * named by its LINK entry. Because entries is a static field of BaseScreen, this replaces
     * whatever list another screen left there.
     */
    public void loadCategory(String smstype, int cch) {
        Map<String, String> cat = SmsRepository.loadCategoryById(this, smstype);
        smsType = smstype;
        String categoryName = cat.get("NAME");
        categoryName = TitleFormatter.format(categoryName);
        getSupportActionBar().setTitle(categoryName);

        BaseScreen.entries = SmsRepository.loadMessagesFromAsset(this, cat.get("LINK"));
        // The list is shuffled in place, so each load gives a new order. Rows and openMessage
        // refer to this same list object, so for a category a row position points to the same
        // message in msgList.
        Collections.shuffle(BaseScreen.entries);
    }

    /**
     * position is the tapped row of the shown list; it is passed on as SMSPos without a range
     * check.
     */
    public void openMessage(int position) {
        Intent intent = new Intent(this, LoveQuotesScreen.class);
        intent.putExtra("smstype", smsType);
        intent.putExtra("CONSENT_INFO", getIntent().getBundleExtra("CONSENT_INFO"));
        intent.putExtra("SMSPos", position);
        intent.putExtra("msgList", BaseScreen.entries);
        // The intent is not started here; it is handed to AdsHelper.showInterstitial together with
        // this activity.
        AdsHelper.showInterstitial(this, intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature must be requested before any content exists, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_list_view_android_example);
        // The interstitial load begins at creation, before any row can be tapped, using the
        // consent bundle from the launching intent.
        AdsHelper.loadInterstitial(this, getIntent().getBundleExtra("CONSENT_INFO"));

        activity = this;

        smsType = getIntent().getStringExtra("smstype");
        // isShuffle defaults to true when the extra is absent and only matters for category ids.
        // With true, the messages are loaded and shuffled. With false, only the title is set and
        // entries keeps the list it already holds.
        boolean isShuffle = getIntent().getBooleanExtra("isShuffle", true);

        Logger.log(TAG, smsType);

        // Example: ChooseSmsTypeScreen sends String.valueOf(-1), which is "-1", so this branch
        // shows the Favorites title; "-2" gives Sent Messages.
        if (Integer.parseInt(smsType) == -1) {
            ActionBar ab = getSupportActionBar();
            ab.setTitle("Favorites");
        } else if (Integer.parseInt(smsType) == -2) {
            ActionBar ab = getSupportActionBar();
            ab.setTitle("Sent Messages");

        } else {
            if (isShuffle) {
                loadCategory(smsType, 0);
            } else {
                Map<String, String> category = SmsRepository.loadCategoryById(this, smsType);
                String categoryName = category.get("NAME");
                categoryName = TitleFormatter.format(categoryName);
                ActionBar ab = getSupportActionBar();
                ab.setTitle(categoryName);
            }
        }

        // Shows the up arrow; tapping it reaches the android.R.id.home case, which finishes the
        // activity.
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9E3E51")));

        Resources resources = getResources();
        listView = findViewById(R.id.list);

        // Both lists are loaded on every creation whatever the type. Favorites are also given to
        // every adapter as its last argument.
        ArrayList<FavoriteSms> favoriteMessages = SmsRepository.getFavoriteMessages(this, this);
        ArrayList<Sms> sentMessages = SmsRepository.getSentMessages(this, this);

        // Adapter choice follows the same -1, -2 and category split used for the title above. The
        // favorites list shows a copy, so a heart that removes a favorite leaves the rows in place.
        if (Integer.parseInt(smsType) == -1) {
            listAdapter = new SmsListAdapter(activity, new ArrayList<FavoriteSms>(favoriteMessages), resources, prefs, BaseScreen.unusedCounter, smsType, favoriteMessages);
        } else if (Integer.parseInt(smsType) == -2) {
            listAdapter = new SmsListAdapter(activity, sentMessages, resources, prefs, BaseScreen.unusedCounter, smsType, favoriteMessages);
        } else {
            listAdapter = new SmsListAdapter(activity, BaseScreen.entries, resources, prefs, BaseScreen.unusedCounter, smsType, favoriteMessages);
        }
        listView.setAdapter(listAdapter);
        // Set the list to use filtering when a filter term is set in the
        // filter box
        listView.setTextFilterEnabled(true);

        InterstitialAdManager.getInstance(this);
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));
        loadAd(adView);


        // Logs the size of the shared entries list, which for -1 and -2 is whatever list was last
        // stored there.
        Logger.log("Tester list", entries.size() + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menumsglst, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen. The more-apps and rate items catch a missing handler and show
        // a long toast instead. Share opens a chooser and only prints any exception.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.more_app:
                Logger.logWithCode(TAG, "button more app pressed", 11);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Please install browser", Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.rate_app:
                Logger.logWithCode(TAG, "button rate app pressed", 11);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennotec.loveforarabic"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe2) {
                    Toast.makeText(this, "Please install browser", Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.share_app:
                Logger.logWithCode(TAG, "button share app pressed", 11);
                try {
                    Intent sendintent = new Intent(android.content.Intent.ACTION_SEND);
                    sendintent.setType("text/plain");
                    // The shared text is this line followed by this package's store page link.
                    String shareBody = "\nI've been using this app from a long time. It's free and easy to use. Check it out to send messages to your loved ones: \n\n";
                    sendintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendintent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.zennotec.loveforarabic" + " \n\n");
                    startActivity(Intent.createChooser(sendintent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // menumsglst must contain more_app, rate_app and share_app; a missing id makes findItem
        // return null, and the calls after it throw.
        menu.findItem(R.id.more_app).setVisible(true);
        menu.findItem(R.id.rate_app).setVisible(true);

        // Get the currently set title
        MenuItem more_app = menu.findItem(R.id.more_app);
        CharSequence mnMiTitleCS = more_app.getTitle();
        // toString drops any span from an earlier pass, so the size stays at 1.2 times the normal
        // size instead of growing with each call (not 1.44 on the second call).
        String mnMiTitle = mnMiTitleCS.toString();
        Spannable newMiTitle = new SpannableString(mnMiTitle);
        // Apply relative sizing of 1.2 to the Spannable
        newMiTitle.setSpan(new RelativeSizeSpan(1.2f), 0, newMiTitle.length(), 0);
        // Apply the Spannable to the menu item
        more_app.setTitle(newMiTitle);

        MenuItem rate_app = menu.findItem(R.id.rate_app);
        CharSequence rate_appCS = rate_app.getTitle();
        String rate_appTitle = rate_appCS.toString();
        Spannable newRTitle = new SpannableString(rate_appTitle);
        // Apply relative sizing of 1.2 to the Spannable
        newRTitle.setSpan(new RelativeSizeSpan(1.2f), 0, newRTitle.length(), 0);
        // Apply the Spannable to the menu item
        rate_app.setTitle(newRTitle);

        MenuItem share_app = menu.findItem(R.id.share_app);
        CharSequence share_appCS = share_app.getTitle();
        String share_appTitle = share_appCS.toString();
        Spannable newSTitle = new SpannableString(share_appTitle);
        // Apply relative sizing of 1.2 to the Spannable
        newSTitle.setSpan(new RelativeSizeSpan(1.2f), 0, newSTitle.length(), 0);
        // Apply the Spannable to the menu item
        share_app.setTitle(newSTitle);


        return super.onPrepareOptionsMenu(menu);
    }
}
