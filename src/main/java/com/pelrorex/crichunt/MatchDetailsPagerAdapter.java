/*
 * Supplies the two pages of the match screen and passes the same scorecard URL to each. Position 1
 * gives the scorecard. Position 0, and any position out of range, gives the details fragment.
 * getItemCount of 2 keeps positions to 0 and 1.
 */
package com.pelrorex.crichunt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelrorex.crichunt.fragments.MatchDetailsFragment;
import com.pelrorex.crichunt.fragments.ScorecardFragment;

public class MatchDetailsPagerAdapter extends FragmentStateAdapter {

    /**
     * Kept so that any fragment the adapter creates or recreates gets the same URL.
     */
    String scoreCardUrl;

    public MatchDetailsPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,String scoreCardUrl) {
        super(fragmentManager, lifecycle);
        this.scoreCardUrl=scoreCardUrl;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            return new MatchDetailsFragment(scoreCardUrl);
        }
        else if(position==1){
            return new ScorecardFragment(scoreCardUrl);
        }
        return new MatchDetailsFragment(scoreCardUrl);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
