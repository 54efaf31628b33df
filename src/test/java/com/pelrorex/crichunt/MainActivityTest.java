package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.crichunt.services.DataParserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DataParserService.class.getName(), service.getComponent().getClassName());
        // The stand-in ad network answers every load with a failure, so no ad is held.
        assertTrue(ShadowLog.getLogsForTag("Interstitial").get(0).msg.startsWith("onAdFailedToLoad: No ad network"));
        assertNull(Common.admobInterstitialAd);
    }
}
