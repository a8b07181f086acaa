package com.dratedex.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dratedex.R;

/**
 * The GridView is passed through the constructor, which is why the lint check is suppressed. The
 * system re-creates the fragment through the empty constructor, without a grid to add.
 */
@SuppressLint("ValidFragment")
public class FragmentCalander extends Fragment {
GridView gridView;
LinearLayout ll;

public FragmentCalander() {
        }

@SuppressLint("ValidFragment")
public FragmentCalander(GridView gridView) {
        this.gridView = gridView;
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_calander, container, false);
        }

@Override
public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ll is looked up in the host activity's layout, not the fragment's. gridView must not
        // already have a parent when it is added.
        ll = (LinearLayout) getActivity().findViewById(R.id.ll);
        if (gridView != null) {
            ll.addView(gridView);
        }
        }
}
