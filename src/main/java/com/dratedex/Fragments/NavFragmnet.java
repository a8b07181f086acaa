/*
 * A fragment that inflates fragment_nav and, once its activity exists, gives the activity's
 * main_fragment view an empty click listener. Setting a listener makes the view clickable, so taps
 * on it are consumed there instead of reaching views beneath it.
 */
package com.dratedex.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratedex.R;

public class NavFragmnet extends Fragment {
    LinearLayout main_fragment;

    public NavFragmnet() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nav, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup searches the activity's layout, not this fragment's view, so it needs
        // onActivityCreated to have run. If the id is absent, the lookup returns null and the next
        // line throws NullPointerException.
        main_fragment = (LinearLayout) getActivity().findViewById(R.id.main_fragment);
        main_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
