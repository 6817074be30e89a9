/*
 * Looks up the launcher activity in the package's manifest instead of naming a class, builds it
 * with the launch intent, and checks it shows a Categories tab, a Love Calculator tab, a pager
 * with an adapter, and an ad view.
 */
package com.zennotec.loveforarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher activity starts and shows its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsCategoriesAndLoveCalculatorTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this package, so only this app's MAIN and LAUNCHER activity can
        // resolve.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Categories", tabs.getTabAt(0).getText());
        assertEquals("Love Calculator", tabs.getTabAt(1).getText());
        assertNotNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
        assertNotNull(activity.findViewById(R.id.adView));
    }
}
