package com.pelrorex.crichunt;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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
        Site.await(() -> !Constants.newsList.isEmpty() && !Constants.live.isEmpty() && !Constants.upcomings.isEmpty()
                && !Constants.series.isEmpty() && !Constants.recent.isEmpty());

        Fragment matches = activity.getSupportFragmentManager().findFragmentByTag("f0");
        String[] matchPages = {"Live", "Recent", "Upcoming"};
        for (int i = 0; i < matchPages.length; i++) {
            ViewPager2 pager = matches.getView().findViewById(R.id.viewPager);
            pager.setCurrentItem(i, false);
            print(matchPages[i], () -> matches.getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()));
        }
        String[] mainPages = {"Matches", "News", "Series", "Points Table"};
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        for (int i = 1; i < mainPages.length; i++) {
            pager.setCurrentItem(i, false);
            print(mainPages[i], () -> activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()));
        }
        site.stop();
    }

    private static void print(String page, java.util.function.Supplier<Fragment> fragment) {
        Site.await(() -> fragment.get() != null && list(fragment.get()).getChildCount() > 0);
        System.out.println("== " + page);
        for (String row : Site.rows(list(fragment.get()))) {
            System.out.println("  " + row);
        }
    }

    private static RecyclerView list(Fragment fragment) {
        View view = fragment.getView();
        for (int id : new int[]{R.id.recentRv, R.id.upcomingRv, R.id.newsRv, R.id.seriesRv}) {
            if (view != null && view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        throw new AssertionError("no list on " + fragment);
    }
}
