/*
 * Pages through a prebuilt list of GridView objects. Each one is added to the container on
 * instantiate and removed on destroy, and the view itself is the page object. Returning
 * POSITION_NONE rebuilds all pages when the data set changes.
 */
package com.dratedex.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dratedex.R;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

    List<GridView> gridlist;
    Context context;

    public ViewPagerAdapter2(Context context, List<GridView> gridlist) {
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

        ViewHolder viewHolder = new ViewHolder();
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The grid_layout inflated here is never attached to the container; the page actually
        // shown is the gridlist entry assigned next.
        View viewLayout = layoutInflater.inflate(R.layout.grid_layout, null);
        viewHolder.gridView = (GridView) viewLayout.findViewById(R.id.viewpager_gridview);


        viewHolder.gridView = gridlist.get(position);
        // Adding fails if this GridView still has a parent, so destroyItem must have removed it
        // first.
        container.addView(viewHolder.gridView);
        // Returning the view itself lets the identity check in isViewFromObject match it.
        return viewHolder.gridView;
    }

    public class ViewHolder {

        GridView gridView;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((GridView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
