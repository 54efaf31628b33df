/*
 * Checks DataParserService against the site that WithSite provides. The first test runs one
 * prefetch, reads the shared lists in Constants, then stops the site and opens MainActivity to see
 * the News page still filled from those lists. The second test points baseUrl at a failing path
 * and expects the old news list to stay until the real address returns and a retry replaces it.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.crichunt.models.News;
import com.pelrorex.crichunt.services.DataParserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataParserServiceTest extends WithSite {

    @Test
    public void prefetchFillsTheListsThatThePagesThenShowWithoutFetching() {
        // startCommand(0, 1) passes flags 0 and start id 1, as an ordinary startService call
        // would.
        Robolectric.buildService(DataParserService.class).create().startCommand(0, 1);
        Site.await(Site::prefetched);
        assertEquals(3, Constants.live.size());
        assertEquals(2, Constants.recent.size());
        assertEquals(" Jan 12", Constants.upcomings.get(1).getDate());
        assertEquals(3, Constants.series.size());
        assertEquals("Coastal League ", Constants.series.get(1).getName());
        assertEquals("Elm captain ruled out of ODI series", Constants.newsList.get(1).getTitle());

        // The site is stopped first, so the News rows below can only come from what the prefetch
        // left in Constants, not from a new fetch.
        site.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 1)
                .getView().findViewById(R.id.newsRv);
        assertEquals(View.VISIBLE, news.getVisibility());
        assertEquals("Redland name squad for Alpha Cup | The selectors pick three uncapped players for the opening Test.",
                Site.rows(news).get(0));
    }

    @Test
    public void anEmptyResultKeepsTheSharedListAndRetries() {
        News kept = new News();
        kept.setTitle("kept");
        List<News> before = new ArrayList<>(Arrays.asList(kept));
        Constants.newsList = before;
        Constants.baseUrl = site.url() + "/gone";

        Robolectric.buildService(DataParserService.class).create().startCommand(0, 1);
        // The news fetch fails, is retried two seconds later and fails again.
        Site.await(() -> ShadowLog.getLogsForTag("NewsTag").size() >= 2);
        // assertSame, not assertEquals: the failed fetches must leave the very same list object in
        // place, not an empty or equal copy.
        assertSame(before, Constants.newsList);
        assertTrue(Constants.live.isEmpty());

        Constants.baseUrl = site.url();
        // The condition requires a new list object, so a retry that only kept the old list would
        // never meet it.
        Site.await(() -> Constants.newsList != before && Site.prefetched());
        assertEquals(2, Constants.newsList.size());
    }
}
