/*
 * Pages through a prebuilt list of RecyclerView objects. Each page is added to the container when
 * instantiated and removed when destroyed. The view itself serves as the page object, so
 * isViewFromObject is a plain identity check.
 */
package com.dratedex.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * A public static flag shared app-wide; nothing in this class reads it.
     */
    public static boolean statusbar = true;
    List<RecyclerView> gridlist;
    List<RecyclerView> notesDatelist;
    Context context;
    Context mContext;
    int pos;

    public ViewPagerAdapter(Context context, List<RecyclerView> gridlist) {
        this.gridlist = gridlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return gridlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RecyclerView page = gridlist.get(position);
        // The same RecyclerView instance is reused for its position, so it must have been removed
        // in destroyItem before it is added again, or addView throws because the view still has a
        // parent.
        container.addView(page);

        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RecyclerView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }


}
