/*
 * Exercises the main screen in Robolectric: the consent dialog, the navigation drawer, the toolbar
 * star, the love calculator and the privacy screen. A ShadowAlertDialog supplies the consent form,
 * drawer items are run through the NavigationView's menu as a tap would, and activity starts are
 * read back from the shadow application after the looper is idled. Consent status lives in
 * ConsentInformation, so a choice made in one activity is seen by the next activity a test builds.
 */
package com.zennotec.loveforarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.zennotec.loveforarabic.db.DbManager;
import com.zennotec.loveforarabic.model.FavoriteSms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The main screen: consent, drawer, toolbar star, love calculator, privacy. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * Kept so a test can pause and resume the same activity. Each startMain call replaces both
     * fields with a new activity.
     */
    private ActivityController<ChooseSmsTypeScreen> controller;
    private ChooseSmsTypeScreen main;

    private void startMain() {
        controller = Robolectric.buildActivity(ChooseSmsTypeScreen.class).setup();
        main = controller.get();
    }

    /**
     * Idles first so that starts posted by a click or by the drawer closing are recorded. Returns
     * null when nothing started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens the drawer without animation, runs the item's action, then steps the close. Every
     * drawer item is thus expected to close the drawer before the started Intent, if any, is
     * returned.
     */
    private Intent selectDrawerItem(int id) {
        DrawerLayout drawer = main.drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = main.findViewById(R.id.nav_drawer_view);
        nav.getMenu().performIdentifierAction(id, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return nextStarted();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped by hand. */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms advance the clock by one second. computeScroll moves the drawer's
        // scroller forward on each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private AdView banner() {
        return main.findViewById(R.id.adView);
    }

    /**
     * While consent is undecided, the banner stays hidden and its request carries no "npa" extra.
     * Choosing item 1 stores NON_PERSONALIZED, and after a pause and resume the banner shows with
     * "npa" set to "1".
     */
    @Test
    public void consentFormAtStartAndNonPersonalizedChoiceMarksAdRequests() {
        startMain();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Personalized ads", "Non-personalized ads", "Ad-free"),
                Arrays.asList(shadowOf(form).getItems()));
        assertEquals(View.GONE, banner().getVisibility());
        assertNull(banner().getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        shadowOf(form).clickOnItem(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(main).getConsentStatus());
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals("1", banner().getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    /**
     * A status stored before start means the form is skipped and the banner shows at once. reset
     * clears it, so the next new activity shows the form again, and item 2 (Ad-free) finishes that
     * activity.
     */
    @Test
    public void consentGivenEarlierShowsNoFormAndAdFreeChoiceClosesTheApp() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, banner().getVisibility());

        ConsentInformation.getInstance(main).reset();
        startMain();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(main.isFinishing());
    }

    /**
     * With the "fav" table empty, the drawer's favourites item starts nothing and shows the
     * add_more_sms toast. Once one favourite is stored, the toolbar star opens the pager with type
     * "-1".
     */
    @Test
    public void favouritesOpenThePagerOnlyWhenThereAreSome() {
        startMain();
        assertNull(selectDrawerItem(R.id.nav_favourite));
        assertEquals(main.getString(R.string.add_more_sms), ShadowToast.getTextOfLatestToast());

        FavoriteSms favorite = new FavoriteSms();
        favorite.setCategoryId(1);
        favorite.setMessage("kept");
        DbManager.getInstance().insertMessage(favorite, "fav");
        shadowOf(main).clickMenuItem(R.id.action_fav);
        Intent intent = nextStarted();
        assertEquals(LoveQuotesScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("-1", intent.getStringExtra("smstype"));
    }

    /**
     * While no app resolves a mailto: SENDTO, feedback starts nothing. Once a ResolveInfo is
     * registered for that Intent, feedback starts with the address and subject filled in.
     */
    @Test
    public void drawerLinksStartTheirIntents() {
        startMain();
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        assertNull(selectDrawerItem(R.id.nav_feedback));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(email, mailApp);
        Intent feedback = selectDrawerItem(R.id.nav_feedback);
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("contact@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Love Messages feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        assertNull(selectDrawerItem(R.id.nav_help));
        assertEquals("Coming soon....", ShadowToast.getTextOfLatestToast());
        assertTrue(selectDrawerItem(R.id.nav_more).getDataString().startsWith("https://play.google.com/store/search"));
        assertEquals("market://details?id=com.zennotec.loveforarabic", selectDrawerItem(R.id.nav_rate).getDataString());
        Intent share = selectDrawerItem(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.zennotec.loveforarabic"));
        // With activity checks on, rate's market Intent cannot be resolved, so it records no start
        // and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(selectDrawerItem(R.id.nav_rate));
        assertEquals("Please install browser", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first back press only closes the open drawer. The second finishes the screen.
     */
    @Test
    public void backClosesAnOpenDrawerBeforeTheScreen() {
        startMain();
        DrawerLayout drawer = main.drawerLayout;
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * A single name shows the error and starts nothing. Focusing the name field hides the error
     * again.
     */
    @Test
    public void loveCalculatorShowsThePercentageOrTheError() {
        startMain();
        TextInputEditText name = main.findViewById(R.id.maleText);
        TextInputEditText partner = main.findViewById(R.id.femaleText);
        TextView error = main.findViewById(R.id.errorText);
        ImageButton calculate = main.findViewById(R.id.calculate);

        name.setText("Tom");
        calculate.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(nextStarted());
        name.requestFocus();
        assertEquals(View.GONE, error.getVisibility());

        // "tomlovesann" counts 121111112, folding to 33221, 452 and 65.
        partner.setText("Ann");
        calculate.performClick();
        Intent intent = nextStarted();
        // The result screen is built from the exact Intent the calculator started, so the
        // percentage travels only through its extras.
        LoveCalcResultActivity result = Robolectric.buildActivity(LoveCalcResultActivity.class, intent).setup().get();
        assertEquals("65%", ((TextView) result.findViewById(R.id.result)).getText().toString());
    }

    /**
     * Consent is given as item 0 (Personalized) first. The privacy text must begin with the app
     * name with no APPNAME placeholder left. Reset sets the status back to UNKNOWN and shows the
     * three-choice form again, and the home button finishes the screen.
     */
    @Test
    public void privacyScreenShowsTheDisclaimerAndResetsConsent() {
        startMain();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = selectDrawerItem(R.id.nav_privacy);
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        String text = ((TextView) privacy.findViewById(R.id.privacytext)).getText().toString();
        assertTrue(text.startsWith("Love Messages"));
        assertFalse(text.contains("APPNAME"));

        Button reset = privacy.findViewById(R.id.resetconsent);
        assertTrue(reset.isEnabled());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(privacy).getConsentStatus());
        reset.performClick();
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(privacy).getConsentStatus());
        assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }
}
