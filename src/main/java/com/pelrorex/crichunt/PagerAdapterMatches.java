/*
 * Supplies the four match sub-pages. Live and recent matches share PlayedMatchesFragment, each
 * built with a full page URL under Constants.baseUrl and a mode tag. These are followed by
 * upcoming matches and an empty page. Any other position falls back to the live page, though
 * getItemCount keeps positions from 0 to 3.
 */
package com.pelrorex.crichunt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrorex.crichunt.fragments.EmptyFragment;
import com.pelrorex.crichunt.fragments.PlayedMatchesFragment;
import com.pelrorex.crichunt.fragments.UpcomingFragment;

public class PagerAdapterMatches extends FragmentStateAdapter {

    public PagerAdapterMatches(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            // The URL and the tag go together: the live-scores path with "live" and the
            // recent-matches path with "recent". For example, position 1 fetches baseUrl +
            // "/cricket-match/live-scores/recent-matches".
            return new PlayedMatchesFragment(Constants.baseUrl + "/cricket-match/live-scores","live");
        }
        else if(position==1){
            return new PlayedMatchesFragment(Constants.baseUrl + "/cricket-match/live-scores/recent-matches","recent");
        }
        else if(position==2){
            return new UpcomingFragment();
        }
        else if(position==3){
            return new EmptyFragment();
        }
        return new PlayedMatchesFragment(Constants.baseUrl + "/cricket-match/live-scores","live");
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
