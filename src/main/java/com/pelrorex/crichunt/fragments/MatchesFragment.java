package com.pelrorex.crichunt.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.crichunt.Common;
import com.pelrorex.crichunt.PagerAdapterMatches;
import com.pelrorex.crichunt.R;

/**
 * The Matches page of the main screen: Live, Recent and Upcoming tabs over PagerAdapterMatches.
 */
public class MatchesFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager2 viewPager2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_matches, container, false);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager2 = view.findViewById(R.id.viewPager);

        // Tab order matches the adapter positions. The empty page 3 has no tab.
        tabLayout.addTab(tabLayout.newTab().setText("Live"));
        tabLayout.addTab(tabLayout.newTab().setText("Recent"));
        tabLayout.addTab(tabLayout.newTab().setText("Upcoming"));

        viewPager2.setAdapter(new PagerAdapterMatches(getChildFragmentManager(), getLifecycle()));

        Common.linkTabs(tabLayout, viewPager2);

        // Reaching the empty page turns the main screen to News; this page goes back to Upcoming.
        Common.change.observe(getViewLifecycleOwner(), s -> viewPager2.setCurrentItem(2));

        return view;
    }
}
