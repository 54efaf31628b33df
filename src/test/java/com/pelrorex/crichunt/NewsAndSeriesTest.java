/*
 * Robolectric tests that build MainActivity against a local site, turn its ViewPager2 to the news
 * (1), series (2) and points (3) pages, and read each list's rows through the Site helpers. A row
 * tap is checked by the screen class and the "url", "link" or "title" extra of the intent it
 * starts. Detail screens are then built from that same intent by open, so they fetch what the tap
 * named. JUnit 4 runs the superclass's @Before first, so WithSite has started the site, pointed
 * Constants.baseUrl at it and emptied the shared lists before openMain builds the activity.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.crichunt.models.Series;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The News, Series and Points Table pages of the main screen and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndSeriesTest extends WithSite {

    /**
     * Kept so a test can pause and resume the same MainActivity through Site.resumeTwiceAndTap.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void openMain() {
        // setup() runs create, start and resume, so the pager and its first fetches are already
        // under way when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Site.page selects pager page position, waits until the fragment tagged "f" + position has a
     * view, and waits for its progress bar to go if it has one; list is the RecyclerView id inside
     * that page.
     */
    RecyclerView list(int position, int list) {
        return Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), position).getView().findViewById(list);
    }

    /**
     * Builds the screen from the intent a tap returned, then blocks until its progress bar is
     * GONE, so the returned view already holds the fetched content.
     */
    static View open(Class<? extends android.app.Activity> screen, Intent intent) {
        View root = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        Site.awaitLoaded(root);
        return root;
    }

    @Test
    public void newsListsTitleAndDescriptionAndOpensTheArticle() {
        RecyclerView news = list(1, R.id.newsRv);
        assertEquals(Arrays.asList(
                "Redland name squad for Alpha Cup | The selectors pick three uncapped players for the opening Test.",
                "Elm captain ruled out of ODI series | A hamstring strain keeps him out of the three matches."),
                Site.rows(news));

        // Child 1 is the second row shown, the Elm article; its url extra is the site address plus
        // that article's path.
        Intent article = Site.tap(news.getChildAt(1));
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(site.url() + "/cricket-news/5002/elm-captain-ruled-out-of-odi-series", article.getStringExtra("url"));
    }

    @Test
    public void newsArticleShowsTitleAndEveryParagraph() {
        View article = open(NewsDetailsActivity.class, Site.tap(list(1, R.id.newsRv).getChildAt(0)));

        assertEquals("Redland name squad for Alpha Cup", Site.text(article, R.id.title));
        // Each paragraph is followed by a newline, the last one included.
        assertEquals("Redland have named a sixteen-man squad for the Alpha Cup.\n"
                + "Three uncapped players are in the group, two of them fast bowlers.\n"
                + "The first Test starts at Harbour Oval.\n", Site.text(article, R.id.description));
    }

    @Test
    public void seriesListsNameAndDateAndATitleWithoutMatchesAndOpensTheSeries() {
        RecyclerView series = list(2, R.id.seriesRv);
        // The third series on the page has no "Matches" in its title, so it has no date.
        assertEquals(Arrays.asList("Alpha Cup  |  Dec 16 - Jan 20", "Coastal League  |  Dec 10 - Jan 25", "Heritage Trophy 2027"),
                Site.rows(series));

        // The first series row links to that series' matches page.
        Intent details = Site.tap(series.getChildAt(0));
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(site.url() + "/cricket-series/101/alpha-cup/matches", details.getStringExtra("link"));
    }

    @Test
    public void seriesPageThatResumesAgainShowsItsRowsOnceAndATapOpensTheRowShown() {
        Series cached = new Series();
        cached.setName("Cached series");
        // After a second resume the series list must still show 3 rows, not doubled ones; then
        // Constants.series is replaced by one cached item, and after another resume the first
        // row's tap must carry that item's name as "title".
        assertEquals("Cached series", Site.resumeTwiceAndTap(controller, list(2, R.id.seriesRv), 3,
                () -> Constants.series = new ArrayList<>(Arrays.asList(cached))).getStringExtra("title"));
    }

    @Test
    public void seriesMatchesShowVenueTimeAndResultOrNotStarted() {
        View screen = open(SeriesDetailsActivity.class, Site.tap(list(2, R.id.seriesRv).getChildAt(1)));

        // The title keeps a trailing space, as the screen shows it.
        assertEquals("Coastal League ", Site.text(screen, R.id.title));
        assertEquals(Arrays.asList(
                "Ashford vs Greenfield, 1st Match | Bay Ground, Ashford | Dec 10, Thu 09:00 AM | Ashford won by 3 wkts",
                "Ashford vs Greenfield, 5th Match | Bay Ground, Ashford | Jan 20, Wed 01:30 PM | not started yet"),
                Site.rows(screen.findViewById(R.id.seriesDetailsRv)));
    }

    @Test
    public void pointsPageOpensThePointsTableLink() {
        // The points page reuses the seriesRv id for its list of series.
        Intent table = Site.tap(list(3, R.id.seriesRv).getChildAt(0));

        assertEquals(PointsTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(site.url() + "/cricket-series/101/alpha-cup/points-table", table.getStringExtra("link"));
    }

    @Test
    public void pointsTableShowsHeadingsThenShortTeamRowsWithFlags() {
        View screen = open(PointsTableActivity.class, Site.tap(list(3, R.id.seriesRv).getChildAt(0)));
        RecyclerView table = screen.findViewById(R.id.pointsTableRv);

        List<String> rows = Site.rows(table);
        // Group headings are rows with a single text; team rows show short names and their table
        // figures.
        assertEquals(Arrays.asList("Group A", "RED | 2 | 2 | 0 | 4 | +1.250", "NI | 2 | 0 | 2 | 0 | -1.250",
                "Group B", "BLU | 2 | 1 | 1 | 2 | +0.310", "ELM | 2 | 1 | 1 | 2 | -0.310"), rows);
        ImageView flag = table.getChildAt(1).findViewById(R.id.flag_icon);
        // The flag image arrives after the rows, so this runs the main looper until a drawable is
        // set, for up to 30 seconds.
        Site.await(() -> flag.getDrawable() != null);
        assertNotNull(flag.getDrawable());
    }
}
