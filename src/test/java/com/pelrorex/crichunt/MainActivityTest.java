/*
 * Drives MainActivity under Robolectric. One test reads its four tabs, the service it starts and
 * the interstitial log. The other recreates the activity, as a rotation would, and checks that the
 * Recent and Points Table pages still work.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.crichunt.services.DataParserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithSite {

    @Test
    public void showsFourTabsStartsThePrefetchAndAsksForTheInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Matches", tabs.getTabAt(0).getText().toString());
        assertEquals("News", tabs.getTabAt(1).getText().toString());
        assertEquals("Series", tabs.getTabAt(2).getText().toString());
        assertEquals("Points Table", tabs.getTabAt(3).getText().toString());

        // getNextStartedService returns the Intent that onCreate passed to startService, so its
        // component names the service class.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DataParserService.class.getName(), service.getComponent().getClassName());
        // The stand-in ad network answers every load with a failure, so no ad is held.
        assertTrue(ShadowLog.getLogsForTag("Interstitial").get(0).msg.startsWith("onAdFailedToLoad: No ad network"));
        assertNull(Common.admobInterstitialAd);
    }

    @Test
    public void pagesComeBackWithTheirSettingsWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Matches and then its Recent page are opened before recreating, so those fragments exist
        // and must be rebuilt from saved state.
        Fragment matches = Site.page(controller.get().getSupportFragmentManager(), controller.get().findViewById(R.id.viewPager), 0);
        Site.page(matches.getChildFragmentManager(), matches.getView().findViewById(R.id.viewPager), 1);

        // As after a rotation: the Recent page comes back and still lists international matches only.
        MainActivity main = controller.recreate().get();
        matches = Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 0);
        ViewPager2 matchesPager = matches.getView().findViewById(R.id.viewPager);
        RecyclerView recent = Site.page(matches.getChildFragmentManager(), matchesPager, 1).getView().findViewById(R.id.recentRv);
        // 2 is the number of international matches on the site's Recent list, the same two rows
        // that MatchesTest checks.
        assertEquals(2, recent.getAdapter().getItemCount());

        // The Points Table page comes back and still opens the points table.
        Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 3);
        // Points Table was made the current page just above, so the recreated activity must bring
        // it back with its list and tap handling.
        main = controller.recreate().get();
        RecyclerView points = Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 3)
                .getView().findViewById(R.id.seriesRv);
        // Tapping the first row must start PointsTableActivity; the assertion reads the component
        // of the Intent that Site.tap returns.
        assertEquals(PointsTableActivity.class.getName(), Site.tap(points.getChildAt(0)).getComponent().getClassName());
    }
}
