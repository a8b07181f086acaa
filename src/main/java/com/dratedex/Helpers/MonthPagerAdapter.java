/*
 * A FragmentPagerAdapter with a fixed four pages. Each page is a Fragment0, created on the first
 * getFragments call and cached after that. setFragments replaces the cached list, and because
 * getItem indexes that list by position, the replacement needs at least four entries.
 */
package com.dratedex.Helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dratedex.Fragments.Fragment0;

import java.util.ArrayList;

public class MonthPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment0> fragments;

    public ArrayList<Fragment0> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment0>();
            // getCount fixes the list at 4 fragments.
            for (int i = 0; i < getCount(); i++) {
                fragments.add(new Fragment0());
            }
        }
        return fragments;
    }

    public void setFragments(ArrayList<Fragment0> fragments) {
        this.fragments = fragments;
    }

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return getFragments().get(position);
    }


    @Override
    public int getCount() {
        return 4;
    }

}
