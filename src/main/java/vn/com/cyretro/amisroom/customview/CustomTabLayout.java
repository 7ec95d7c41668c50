/*
 * A TabLayout that, once bound to a ViewPager, rebuilds its tabs from the adapter's page titles
 * and restyles each one with the Roboto_Medium asset font, upper case and the normal font size.
 * Call setupWithViewPager only after the pager has its adapter, because the loop reads the
 * adapter's count and titles.
 */
package vn.com.cyretro.amisroom.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.amisroom.R;

public class CustomTabLayout extends TabLayout {


    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager( viewPager );
        // super creates tabs from the pager. They are removed and rebuilt one by one, so each
        // tab's view can be styled right after it is added.
        this.removeAllTabs();

        View viewGroup = this.getChildAt(0);
        Tab tab;
        if (viewGroup instanceof ViewGroup) {
            for (int j = 0; j < viewPager.getAdapter().getCount(); j++) {
                tab = this.newTab();
                tab.setText(viewPager.getAdapter().getPageTitle(j));
                this.addTab(tab);
                ViewGroup viewTab = (ViewGroup) ((ViewGroup) viewGroup).getChildAt(j);
                // The j-th child of the first child is taken as the view of the tab just added.
                // Its second child is expected to be the title TextView; any other view is left
                // unstyled.
                View tabTextView = viewTab.getChildAt(1);
                if (tabTextView instanceof TextView) {
                    // The font asset is loaded once per tab. The size below is set in pixels
                    // because getDimension already converts the dimen to pixels.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
                    ((TextView) tabTextView).setAllCaps(true);
                    ((TextView) tabTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_normal));
                    ((TextView) tabTextView).setTypeface(typeface);
                }
            }
        }
    }
}
