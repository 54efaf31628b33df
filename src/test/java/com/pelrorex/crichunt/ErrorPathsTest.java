/*
 * Each test builds a screen in a failing or odd state and reads its views. The states are an
 * unreachable site, a score link with no page behind it, activities started with no extras, a
 * scorecard page with gaps, a holder rebound from a heading, and the short team names from
 * PointsTableAdapter.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrorex.crichunt.adapters.PointsTableAdapter;
import com.pelrorex.crichunt.adapters.ScoreCardAdapter;
import com.pelrorex.crichunt.models.ScoreCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the screens show when a page is missing, an extra is absent, or a page is laid out otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends WithSite {

    @Test
    public void listPageShowsItsNoItemTextWhenTheSiteIsUnreachable() {
        // The site is stopped before MainActivity is built, so the News page gets nothing from it.
        // The page must show noItemText and hide newsRv.
        site.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View news = Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 1).getView();

        assertEquals(View.VISIBLE, news.findViewById(R.id.noItemText).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.newsRv).getVisibility());
    }

    @Test
    public void matchDetailsAndScorecardTabsShowTheirNoItemTextForAMissingPage() {
        // Match 9999 has no page on the site. Both tabs of MatchDetailsActivity read the same
        // score_card_url extra, so both should fall back to their noItemText.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailsActivity.class)
                .putExtra("score_card_url", site.url() + "/live-cricket-scores/9999/none");
        MatchDetailsActivity screen = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        FragmentManager pages = screen.getSupportFragmentManager();
        ViewPager2 pager = screen.findViewById(R.id.matchDetailsViewPager);

        View details = Site.page(pages, pager, 0).getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.noItemText).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.screenLayout).getVisibility());
        View scorecard = Site.page(pages, pager, 1).getView();
        assertEquals(View.VISIBLE, scorecard.findViewById(R.id.noItemText).getVisibility());
    }

    @Test
    public void screensWithoutExtrasShowDashesOrTheNoItemTextAtOnce() {
        // Built with no Intent at all. Each of the five fields on UpcomingDetailsActivity is
        // expected to show a dash rather than empty text.
        View upcoming = Robolectric.buildActivity(UpcomingDetailsActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(Arrays.asList("-", "-", "-", "-", "-"), MatchesTest.texts(upcoming,
                R.id.tournamentName, R.id.matchName, R.id.venue, R.id.date, R.id.time));

        // Only create() runs, not setup(). The noItemText and the hidden progressBar are therefore
        // checked before start and resume, so the screen must settle them at once when the link
        // extra is absent.
        View scorecard = Robolectric.buildActivity(ScoreCardActivity.class).create().get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, scorecard.findViewById(R.id.noItemText).getVisibility());
        assertEquals(View.GONE, scorecard.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void scorecardShowsDashesForASubHeadingOrRowOfAnotherShapeAndSkipsExtrasAndTotal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreCardActivity.class)
                .putExtra("link", site.url() + "/live-cricket-scores/2002/elm-vs-north-isles-1st-t20i");
        View screen = Robolectric.buildActivity(ScoreCardActivity.class, intent).setup().get().getWindow().getDecorView();
        Site.awaitLoaded(screen);

        // A row's cells are joined with " | ". Ian Vale's row is all dashes, and the first
        // subheading ends in "-" where its last cell is absent. The page's extras and total lines
        // give no row at all.
        assertEquals(Arrays.asList(
                "Elm Innings 160-8 (20 Ov)", "Batter | R | B | 4s | 6s | -",
                "Kai Elm | 58 | 40 | 6 | 2 | 145.00", "Max Ode | 27 | 22 | 2 | 1 | 122.73", "Ian Vale | - | - | - | - | -",
                "North Isles Innings 148-10 (19.2 Ov)", "Batter | R | B | 4s | 6s | SR",
                "Ari Nox | 49 | 35 | 5 | 1 | 140.00", "Leo Finn | 33 | 28 | 3 | 0 | 117.86"),
                Site.rows(screen.findViewById(R.id.scoreCardRv)));
    }

    @Test
    public void aScorecardRowRecycledFromAHeadingShowsItsValues() {
        // A heading with null figures is followed by a subHeading. Binding both into one holder
        // mimics recycling, and the second bind must make the figure views VISIBLE again even if
        // the heading bind hid them.
        List<ScoreCard> cards = Arrays.asList(new ScoreCard("Elm Innings", null, null, null, null, null, "heading"),
                new ScoreCard("Batter", "R", "B", "4s", "6s", "SR", "subHeading"));
        ScoreCardAdapter adapter = new ScoreCardAdapter(cards, RuntimeEnvironment.getApplication());
        // viewType 0 is passed by hand because no RecyclerView drives this adapter.
        ScoreCardAdapter.ScoreCardViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.firstItem).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.fifthItem).getVisibility());
    }

    /**
     * Worked cases: "Oman", four letters, is kept whole in capitals. "North Isles", two words,
     * becomes the initials NI. "Blueshire", one longer word, becomes its first three letters, BLU.
     */
    @Test
    public void smallCountryNameKeepsShortNamesTakesInitialsOrThreeLetters() {
        PointsTableAdapter adapter = new PointsTableAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());

        assertEquals("OMAN", adapter.getSmallCountryName("Oman"));
        assertEquals("NI", adapter.getSmallCountryName("North Isles"));
        assertEquals("BLU", adapter.getSmallCountryName("Blueshire"));
    }
}
