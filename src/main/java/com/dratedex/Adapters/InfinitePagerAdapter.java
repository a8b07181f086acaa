/*
 * Wraps another PagerAdapter so a ViewPager can page with no practical end. It reports
 * Integer.MAX_VALUE pages and maps each position onto the wrapped adapter by taking the modulo of
 * its real count. Update, view-matching and saved-state calls are forwarded unchanged.
 */
package com.dratedex.Adapters;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // virtually endless; positions wrap onto the real adapter
        return Integer.MAX_VALUE;
    }

    /**
     * Read again on every call, so a change in the wrapped adapter's count affects the next
     * mapping.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 real pages, position 7 maps to 7 % 3 = 1. A real count of zero
        // throws ArithmeticException.
        int virtualPosition = position % getRealCount();
        return adapter.instantiateItem(container, virtualPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same mapping as instantiateItem so the matching real page is destroyed.
        int virtualPosition = position % getRealCount();
        adapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader classLoader) {
        adapter.restoreState(state, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

}
