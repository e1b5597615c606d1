/*
 * Supplies the three tabs of a ViewPager: position 0 is the overview, 1 the submissions and 2 the
 * charts, each with a matching tab title. Each fragment is made through its class's newInstance
 * when the pager asks for that position. Positions outside 0 to 2 get a null fragment and a null
 * title.
 */
package com.pritania.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.android.fragment.ChartsFragment;
import com.pritania.android.fragment.OverviewFragment;
import com.pritania.android.fragment.SubmissionsFragment;

/**
 * Adapter for creating tabs and fragment content
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay equal to the number of cases in getItem and getPageTitle; a larger count would
     * hand the pager null fragments.
     */
    private static int pageCount = 3;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = OverviewFragment.newInstance();
                break;
            case 1:
                fragment = SubmissionsFragment.newInstance();
                break;
            case 2:
                fragment = ChartsFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = "Overview";
                break;
            case 1:
                title = "Submissions";
                break;
            case 2:
                title = "Charts";
                break;
        }
        return title;
    }
}
