package com.pelrorex.crichunt;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.crichunt.services.DataParserService;

/**
 * The start screen: Matches, News, Series and Points Table pages with tabs. It starts the
 * background prefetch and asks for the interstitial.
 */
public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager2 viewPager2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startService(new Intent(this, DataParserService.class));
        Common.loadAdmobInterstitial(this);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager2 = findViewById(R.id.viewPager);

        // Tab order must match the PagerAdapter positions.
        tabLayout.addTab(tabLayout.newTab().setText("Matches"));
        tabLayout.addTab(tabLayout.newTab().setText("News"));
        tabLayout.addTab(tabLayout.newTab().setText("Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Points Table"));

        viewPager2.setAdapter(new PagerAdapter(getSupportFragmentManager(), getLifecycle()));

        Common.linkTabs(tabLayout, viewPager2);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // On the Matches page the swipes go to the matches pager; News and Series turn
                // swiping back on through Common.enable.
                if (position == 0) {
                    viewPager2.setUserInputEnabled(false);
                }
            }
        });

        // The empty matches page hands over to News.
        Common.change.observe(this, s -> viewPager2.setCurrentItem(1));
        Common.enable.observe(this, s -> viewPager2.setUserInputEnabled(true));
    }
}
