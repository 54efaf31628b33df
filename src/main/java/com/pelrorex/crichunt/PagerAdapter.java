/*
 * Supplies the four main pages: matches, news, and two SeriesFragment pages that differ only by
 * the mode string, "upcoming" or "points". Positions outside 0 to 3 fall back to matches, though
 * getItemCount limits the pager to those four.
 */
package com.pelrorex.crichunt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrorex.crichunt.fragments.MatchesFragment;
import com.pelrorex.crichunt.fragments.NewsFragment;
import com.pelrorex.crichunt.fragments.SeriesFragment;

public class PagerAdapter extends FragmentStateAdapter {
    /**
     * Holds no state of its own; each page is built new whenever the pager asks for one.
     */
    public PagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            return new MatchesFragment();
        }
        else if(position==1){
            return new NewsFragment();
        }
        else if(position==2){
            return new SeriesFragment("upcoming");
        }
        else if(position==3){
            return new SeriesFragment("points");
        }
        return new MatchesFragment();
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
