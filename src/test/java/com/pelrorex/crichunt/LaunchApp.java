/*
 * Runs the app end to end as a printing harness with no assertions. It starts the site and
 * DataParserService, builds MainActivity, and once the prefetch is done it walks every list page
 * and prints its rows. It passes whatever the pages show.
 */
package com.pelrorex.crichunt;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrorex.crichunt.services.DataParserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.StandInSite;

/**
 * Starts the app as its host does, against the stand-in site, and prints what its list pages
 * show. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        StandInSite site = Site.start();
        System.out.println("Stand-in site at " + site.url());
        Robolectric.buildService(DataParserService.class).create().startCommand(0, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Site.await(Site::prefetched);

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        Fragment matches = Site.page(activity.getSupportFragmentManager(), pager, 0);
        ViewPager2 matchesPager = matches.getView().findViewById(R.id.viewPager);
        String[] matchPages = {"Live", "Recent", "Upcoming"};
        // Live and Recent use one layout and so one list id, recentRv; only Upcoming has its own.
        int[] matchLists = {R.id.recentRv, R.id.recentRv, R.id.upcomingRv};
        for (int i = 0; i < matchPages.length; i++) {
            print(matchPages[i], Site.page(matches.getChildFragmentManager(), matchesPager, i), matchLists[i]);
        }
        String[] mainPages = {"News", "Series", "Points Table"};
        // Series and Points Table both list in seriesRv. The main pages are reached at i + 1
        // because page 0 is Matches, printed by the loop above.
        int[] mainLists = {R.id.newsRv, R.id.seriesRv, R.id.seriesRv};
        for (int i = 0; i < mainPages.length; i++) {
            print(mainPages[i], Site.page(activity.getSupportFragmentManager(), pager, i + 1), mainLists[i]);
        }
        // The site is stopped only after every page has been printed.
        site.stop();
    }

    private static void print(String page, Fragment fragment, int list) {
        System.out.println("== " + page);
        for (String row : Site.rows(fragment.getView().findViewById(list))) {
            System.out.println("  " + row);
        }
    }
}
