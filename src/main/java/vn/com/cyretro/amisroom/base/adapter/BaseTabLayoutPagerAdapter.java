/*
 * Serves a tab pager from two parallel lists, fragments and tab titles, where index i of each
 * belongs to the same tab; addFragment appends a pair and addFirstFragment inserts one at the
 * front.
 */
package vn.com.cyretro.amisroom.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseTabLayoutPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> listFragment = new ArrayList<>();
    public List<String> listTabTitle = new ArrayList<>();

    public BaseTabLayoutPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String tabTitle) {
        listFragment.add(fragment);
        listTabTitle.add(tabTitle);
    }

    public void addFirstFragment(Fragment fragment, String tabTitle) {
        listFragment.add(0, fragment);
        listTabTitle.add(0, tabTitle);
    }

    @Override
    public Fragment getItem(int i) {
        return listFragment.get(i);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    public CharSequence getPageTitle(int position) {
        return listTabTitle.get(position);
    }

    /**
     * Returning POSITION_NONE for every page makes the pager rebuild all pages on
     * notifyDataSetChanged, so a tab inserted at the front is shown in its new place.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
