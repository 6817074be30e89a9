package zennotec.utilitylib;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page turn for the message pager: pages fade and shrink slightly as they move away from the
 * centre.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    /**
     * position is 0 for the centred page and -1 or 1 for a page one full width to the left or
     * right; pages further off are hidden.
     */
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float offset = Math.abs(position);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setAlpha(1f - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
