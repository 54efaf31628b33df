/*
 * Shows one match. The header text comes from intent extras, and a two-tab pager holds a details
 * page and a scorecard page, both built from the same scorecard URL extra. It also loads a banner
 * ad and counts toward the shared interstitial limit each time it is created. Tabs are added
 * before linking so both sides share positions 0 and 1.
 */
package com.pelrorex.crichunt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class MatchDetailsActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager2 viewPager2;
    TextView match, team1, team2, situation;
    String scoreCardUrl="";
    String TAG="matchDetailsActivityTAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);

        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every creation, including recreation after a configuration change, advances the shared
        // counter and may show an interstitial if one is loaded.
        Common.showInterstitial(this);
        tabLayout=findViewById(R.id.matchDetailsTablayout);
        viewPager2=findViewById(R.id.matchDetailsViewPager);
        match=findViewById(R.id.matchTitle);
        team1=findViewById(R.id.firstTeam);
        team2=findViewById(R.id.secondTeam);
        situation=findViewById(R.id.situation);
        // A missing extra gives null, which TextView.setText displays as empty text.
        match.setText(getIntent().getStringExtra("match"));
        team1.setText(getIntent().getStringExtra("team1"));
        team2.setText(getIntent().getStringExtra("team2"));
        situation.setText(getIntent().getStringExtra("situation"));
        // Replaces the field's empty default. If the extra is missing this becomes null and is
        // passed as null to both fragments.
        scoreCardUrl=getIntent().getStringExtra("score_card_url");

        // Tab order must match the adapter's positions: 0 is details and 1 is scorecard.
        tabLayout.addTab(tabLayout.newTab().setText("Details"));
        tabLayout.addTab(tabLayout.newTab().setText("Scorecard"));

        FragmentManager fragmentManager=getSupportFragmentManager();

        MatchDetailsPagerAdapter matchDetailsPagerAdapter=new MatchDetailsPagerAdapter(fragmentManager,getLifecycle(),scoreCardUrl);
        viewPager2.setAdapter(matchDetailsPagerAdapter);

        Common.linkTabs(tabLayout, viewPager2);

        // This runs after the tabs exist because it edits each tab's current child views. The font
        // is looked up again for each tab.
        for (int i=0; i<tabLayout.getTabCount(); i++){
            setTabTypeface(tabLayout.getTabAt(i), ResourcesCompat.getFont(this,R.font.poppins_medium));
        }

    }

    private void setTabTypeface(TabLayout.Tab tab, Typeface typeface) {
        // Walks the tab's own view and sets the typeface on each TextView child found there.
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View tabViewChild = tab.view.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(typeface);
            }
        }
    }
}
