/*
 * Runs the main screen: a navigation drawer, a two-tab pager holding a category list and a love
 * calculator, a favorites action and a banner ad that depends on consent. onCreate builds the
 * views in a fixed order: window features before super.onCreate, and the toolbar before the drawer
 * toggle that draws on it. The drawer's favourite item and the action bar's favorites item both
 * call openFavorites. That method opens LoveQuotesScreen with smstype -1 and passes on the consent
 * bundle that onCreate read from the launching intent. onCreate and onResume both load the banner,
 * then hide it while consent is still unknown for a user whose location is in the EEA or unknown.
 */
package com.zennotec.loveforarabic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.zennotec.loveforarabic.ads.AdEventListener;
import com.zennotec.loveforarabic.ads.ConsentManager;
import com.zennotec.loveforarabic.ads.InterstitialAdManager;
import com.zennotec.loveforarabic.ads.SmsRepository;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.logging.Logger;

public class ChooseSmsTypeScreen extends BaseScreen implements View.OnTouchListener,
        NavigationView.OnNavigationItemSelectedListener {

    String TAG = ChooseSmsTypeScreen.class.getSimpleName();
    /**
     * Holds the inflated root so the drawer can be opened, checked and closed from the back and
     * navigation handlers.
     */
    DrawerLayout drawerLayout;
    ViewPager viewPager;
    TitledPagerAdapter pagerAdapter;

    private AdView adView = null;

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false on
     * this device's configuration. If the field is absent or access is refused, the exception is
     * printed and the screen continues unchanged.
     */
    private void disablePermanentMenuKey() {
        try {
            // disable the permanent menu key for devices which have that
            ViewConfiguration config = ViewConfiguration.get(this);
            java.lang.reflect.Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Each drawer item either starts another activity or shows a toast, and any id not listed
        // does nothing. Every path reaches the closeDrawer call below and returns true, which
        // marks the tap as handled.
        switch (menuItem.getItemId()) {
            case R.id.nav_favourite:
                Logger.logWithCode(TAG, "button send on whats app pressed", 11);
                openFavorites();
                break;
            case R.id.nav_feedback:
                // SENDTO with mailto: data offers only apps that handle email addresses. The
                // recipient comes from the support string resource, and the subject is the app
                // name plus " feedback".
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("*/*");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");

                // If no app can take the mail intent, nothing starts and no error is shown; the
                // drawer still closes.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

            case R.id.nav_help:
                SmsRepository.showToast(this, "Coming soon....");
                break;
            case R.id.nav_more:
                Logger.logWithCode(TAG, "button more app pressed", 11);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample Studio"));
                startActivity(intent1);
                break;
            case R.id.nav_rate:
                Logger.logWithCode(TAG, "button rate app pressed", 11);
                // The market: scheme opens the store listing for this package id; without a store
                // app a toast is shown.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zennotec.loveforarabic"));
                try {
                    startActivity(rateintent);
                } catch (ActivityNotFoundException anfe) {
                    SmsRepository.showToast(this, "Please install browser");
                }
                break;
            case R.id.nav_share:
                Logger.logWithCode(TAG, "button share app pressed", 11);
                try {
                    Intent sendintent = new Intent(android.content.Intent.ACTION_SEND);
                    sendintent.setType("text/plain");
                    // The shared text is this short line followed by this package's store page
                    // link, and the chooser lets the user pick the target app. Any exception here
                    // is only printed.
                    String shareBody = "\nLet me recommend you this application\n\n";
                    sendintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendintent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.zennotec.loveforarabic" + " \n\n");
                    startActivity(Intent.createChooser(sendintent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_privacy:
                Logger.logWithCode(TAG, "button privacy pressed", 11);
                try {
                    Intent privacyintent = new Intent(this, PrivacyPolicyActivity.class);
                    startActivity(privacyintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Runs after every branch, including ids that matched no case, so the drawer never stays
        // open after a tap.
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {
        // A first back press with the drawer open only closes it; a back press with the drawer
        // closed finishes the activity. The log line runs in both cases.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            finish();

        Logger.logWithCode(TAG, "button back pressed", 11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView. The fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        new ConsentManager(this, true).requestConsentInfo();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout's root element must be a DrawerLayout or this
        // cast throws ClassCastException.
        drawerLayout = (DrawerLayout) inflater.inflate(R.layout.dynamic_screen_category_type, null);

        NavigationView navigationView;

        setContentView(drawerLayout);
        unusedFlag = false;

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to become the support action bar first; otherwise the
        // getSupportActionBar call below has no toolbar to return and its result would not control
        // it.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.White));

        final ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9E3E51")));

        disablePermanentMenuKey();

        navigationView = findViewById(R.id.nav_drawer_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match whether the drawer is currently open.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(ChooseSmsTypeScreen.this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Index 0 is the first header view of the navigation drawer; its ll_nav_header layout gets
        // the same colour as the action bar.
        View headerLayout = navigationView.getHeaderView(0); /* header layout */
        LinearLayout ll_header = (LinearLayout) headerLayout.findViewById(R.id.ll_nav_header);
        ll_header.setBackgroundColor(Color.parseColor("#9E3E51"));

        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        CategoryFragment categoryFragment = new CategoryFragment();

        // Tabs follow the order of insertion: position 0 is Categories and position 1 is Love
        // Calculator. setupWithViewPager later builds the tab strip from this adapter.
        pagerAdapter.addFragment(categoryFragment, "Categories");
        LoveCalcFragment loveCalcFragment = new LoveCalcFragment();
        pagerAdapter.addFragment(loveCalcFragment, "Love Calculator");

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SmsTypePageListener(this));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // Only the call's side effect is wanted here; the returned instance is not kept.
        InterstitialAdManager.getInstance(this);
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdEventListener(this));
        // consentInfo is null if the launching intent carried no CONSENT_INFO bundle;
        // openFavorites passes it on unchanged.
        consentInfo = getIntent().getBundleExtra("CONSENT_INFO");
        new CategoryFragment().setArguments(consentInfo);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The banner is requested first and then hidden while consent status is still UNKNOWN and
        // isRequestLocationInEeaOrUnknown() holds.
        loadAd(adView);
        if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                adView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // onPrepareOptionsMenu then forces action_fav visible each time the menu is prepared.
        inflater.inflate(R.menu.favmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_fav follows the same route as the drawer's favourite item. Any other id is left
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.action_fav:
                Logger.logWithCode(TAG, "button send on whats app pressed", 11);
                openFavorites();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // favmenu must contain action_fav; otherwise findItem returns null and setVisible throws.
        MenuItem favItem = menu.findItem(R.id.action_fav);
        favItem.setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is loaded again on every resume, then shown or hidden by the current consent
        // state. Example: on first launch the status is UNKNOWN and the location is in or may be
        // in the EEA, so the banner is GONE. After consent is settled, the next resume finds it
        // GONE and makes it VISIBLE again.
        loadAd(adView);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN && consentInformation.isRequestLocationInEeaOrUnknown()) {
            adView.setVisibility(View.GONE);
        } else if (adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        event.getAction();
        return false;
    }

    /**
     * Opens the favorites pager only when at least one favorite exists. Otherwise a toast is shown.
     */
    public void openFavorites() {
        if (SmsRepository.countFavorites() > 0) {
            Logger.logWithCode(TAG, "button favorites pressed", 11);
            Intent intent = new Intent(this, LoveQuotesScreen.class);
            // -1 is the favorites code that list screens such as CustomListViewAndroidExample also
            // check.
            intent.putExtra("smstype", String.valueOf(-1));
            intent.putExtra("CONSENT_INFO", consentInfo);
            startActivity(intent);
        } else {
            SmsRepository.showToast(this, getString(R.string.add_more_sms));
        }
    }
}
