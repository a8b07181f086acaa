/*
 * A fragment that only inflates fragment_fragment0 into its container without attaching it.
 * MonthPagerAdapter uses it for each of its pages.
 */
package com.dratedex.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratedex.R;

public class Fragment0 extends Fragment {


    /**
     * The framework needs a public no-arg constructor to recreate the fragment.
     */
    public Fragment0() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment0, container, false);
    }

}
