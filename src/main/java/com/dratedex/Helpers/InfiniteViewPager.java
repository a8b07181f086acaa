package com.dratedex.Helpers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dratedex.Adapters.InfinitePagerAdapter;

/**
 * ViewPager that opens an InfinitePagerAdapter on page 1000, far from both ends, so it can be
 * swiped either way. 1000 % 4 = 0 puts that page in slot 0, where MainActivity starts.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            setCurrentItem(1000, false);
        }
    }
}
