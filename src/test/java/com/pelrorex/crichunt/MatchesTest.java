/*
 * Tests the Matches page of MainActivity and the screens its rows open. @Before builds
 * MainActivity and takes its page 0, and list(position, id) then picks a child page of the inner
 * pager and one of its lists. Rows are read as cells joined by " | ", and taps as the Intent they
 * start. Each test can therefore check both what is listed and which screen and extras a row leads
 * to. Detail screens are then built from that very Intent.
 */
package com.pelrorex.crichunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelrorex.crichunt.models.RecentMatches;
import com.pelrorex.crichunt.models.Upcoming;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Matches page of the main screen, its Live, Recent and Upcoming lists and their screens. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest extends WithSite {

    ActivityController<MainActivity> controller;
    MainActivity main;
    Fragment matches;

    @Before
    public void openMatches() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        matches = Site.page(main.getSupportFragmentManager(), main.findViewById(R.id.viewPager), 0);
    }

    /**
     * Looks up the inner pager on each call and asks Site.page for the child at that position: 0
     * is Live, 1 Recent and 2 Upcoming.
     */
    RecyclerView list(int position, int list) {
        ViewPager2 pager = matches.getView().findViewById(R.id.viewPager);
        return Site.page(matches.getChildFragmentManager(), pager, position).getView().findViewById(list);
    }

    @Test
    public void emptyPageTurnsMainScreenToNewsAndNewsLetsItSwipe() {
        TabLayout tabs = matches.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Upcoming", tabs.getTabAt(2).getText().toString());
        ViewPager2 mainPager = main.findViewById(R.id.viewPager);
        ViewPager2 matchesPager = matches.getView().findViewById(R.id.viewPager);
        // The main pager starts with swiping off, because page 0 is selected and MainActivity
        // hands swipes to the inner pager there.
        assertFalse(mainPager.isUserInputEnabled());

        // Page 3 is the untabbed empty page. Reaching it signals Common.change: MainActivity
        // answers by moving to News, and MatchesFragment by moving back to Upcoming, index 2.
        matchesPager.setCurrentItem(3, false);
        Site.await(() -> mainPager.getCurrentItem() == 1 && matchesPager.getCurrentItem() == 2);
        // Swiping on the main pager is expected back only once News is shown.
        Site.await(mainPager::isUserInputEnabled);
    }

    @Test
    public void liveListsEveryBlockWithItsStatusAndOpensDetailsAndSeries() {
        RecyclerView live = list(0, R.id.recentRv);
        // A match not yet started is listed too: its two team lines carry no score, and its status
        // line gives the start time.
        assertEquals(Arrays.asList(
                "Alpha Cup | Redland vs Blueshire, 1st Test | TEST | Blueshire 200 | Redland 245/4 | Day 2: Redland lead by 45 runs",
                "Alpha Cup | North Isles vs Elm, 1st ODI | ODI | Elm | North Isles | Match starts at Dec 17, 04:30 GMT",
                "Coastal League | Greenfield vs Ashford, 3rd Match | T20 | Ashford 151/9 | Greenfield 158/6 | Greenfield won by 7 runs"),
                Site.rows(live));

        Intent details = Site.tap(live.getChildAt(0));
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(site.url() + "/live-cricket-scores/1001/redland-vs-blueshire-1st-test", details.getStringExtra("score_card_url"));

        // Tapping the tournament name rather than the whole row opens the series screen. The
        // tournament is passed as its title, together with that series' matches URL.
        Intent series = Site.tap(live.getChildAt(2).findViewById(R.id.tournamentName));
        assertEquals(SeriesDetailsActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Coastal League", series.getStringExtra("title"));
        assertEquals(site.url() + "/cricket-series/102/coastal-league/matches", series.getStringExtra("link"));
    }

    @Test
    public void recentListsInternationalMatchesOnlyAndOpensTheScorecard() {
        // Only the two international matches appear; no Coastal League match is in the Recent
        // list.
        RecyclerView recent = list(1, R.id.recentRv);
        assertEquals(Arrays.asList(
                "Alpha Cup | Blueshire vs Redland, 2nd ODI | ODI | Redland 231 | Blueshire 232/6 | Blueshire won by 4 wkts",
                "Alpha Cup | Elm vs North Isles, 1st T20I | T20 | North Isles 148 | Elm 160/8 | Elm won by 12 runs"),
                Site.rows(recent));

        Intent scorecard = Site.tap(recent.getChildAt(1));
        assertEquals(ScoreCardActivity.class.getName(), scorecard.getComponent().getClassName());
        // The scorecard Intent carries the match title as its match extra. The scorecard test
        // below expects that same title on the toolbar.
        assertEquals("Elm vs North Isles, 1st T20I", scorecard.getStringExtra("match"));
    }

    @Test
    public void upcomingReadsDateTimeAndVenueFromEachScorecardPage() {
        RecyclerView upcoming = list(2, R.id.upcomingRv);
        // Date and time come from each match's own scorecard page. The date keeps its leading
        // space, so two spaces follow the separator.
        assertEquals(Arrays.asList(
                "Alpha Cup | Redland vs Elm, 3rd ODI |  Jan 05 | 09:30 AM",
                "Alpha Cup | Blueshire vs North Isles, 1st Test |  Jan 12 | 04:00 AM"),
                Site.rows(upcoming));

        Intent details = Site.tap(upcoming.getChildAt(1));
        assertEquals(UpcomingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Bay Ground, Ashford", details.getStringExtra("venue"));
    }

    @Test
    public void pagesThatResumeAgainShowTheirRowsOnceAndATapOpensTheRowShown() {
        RecentMatches cachedMatch = new RecentMatches();
        cachedMatch.setMatch("Cached match");
        // The lambda swaps Constants.live for a one-item list. The tap is expected to start the
        // cached match, so the rows shown and the row tapped must come from the same list.
        assertEquals("Cached match", Site.resumeTwiceAndTap(controller, list(0, R.id.recentRv), 3,
                () -> Constants.live = new ArrayList<>(Arrays.asList(cachedMatch))).getStringExtra("match"));

        Upcoming cachedUpcoming = new Upcoming();
        cachedUpcoming.setMatch("Cached upcoming");
        assertEquals("Cached upcoming", Site.resumeTwiceAndTap(controller, list(2, R.id.upcomingRv), 2,
                () -> Constants.upcomings = new ArrayList<>(Arrays.asList(cachedUpcoming))).getStringExtra("match"));
    }

    @Test
    public void upcomingDetailsShowTheTappedMatch() {
        Intent tapped = Site.tap(list(2, R.id.upcomingRv).getChildAt(0));
        // The screen is built from the tapped row's own Intent, so every field checked below has
        // to travel as an extra.
        View screen = Robolectric.buildActivity(UpcomingDetailsActivity.class, tapped).setup().get().getWindow().getDecorView();

        assertEquals("Alpha Cup", Site.text(screen, R.id.tournamentName));
        assertEquals("Redland vs Elm, 3rd ODI", Site.text(screen, R.id.matchName));
        assertEquals("Harbour Oval, Port Vale", Site.text(screen, R.id.venue));
        assertEquals("Tuesday, January 05, 2027", Site.text(screen, R.id.date));
        assertEquals("09:30 AM", Site.text(screen, R.id.time));
    }

    @Test
    public void liveMatchDetailsShowBattersBowlersAndTheScorecardTab() {
        Intent tapped = Site.tap(list(0, R.id.recentRv).getChildAt(0));
        // The controller is kept so the screen can be recreated at the end of the test.
        ActivityController<MatchDetailsActivity> detailsController = Robolectric.buildActivity(MatchDetailsActivity.class, tapped).setup();
        MatchDetailsActivity screen = detailsController.get();
        assertEquals("Redland vs Blueshire, 1st Test", Site.text(screen.getWindow().getDecorView(), R.id.matchTitle));
        assertEquals("Day 2: Redland lead by 45 runs", Site.text(screen.getWindow().getDecorView(), R.id.situation));

        ViewPager2 pager = screen.findViewById(R.id.matchDetailsViewPager);
        View details = Site.page(screen.getSupportFragmentManager(), pager, 0).getView();
        assertEquals(View.VISIBLE, details.findViewById(R.id.screenLayout).getVisibility());
        // Player names are split over two lines, with a line break between first and last name.
        assertEquals("Sam\nReed", Site.text(details, R.id.firstBatsman));
        assertEquals(Arrays.asList("88", "142", "11", "2", "61.97"), texts(details,
                R.id.firstR, R.id.firstB, R.id.first4s, R.id.first6s, R.id.firstSr));
        assertEquals("55.73", Site.text(details, R.id.secondSr));
        assertEquals("Joe\nLund", Site.text(details, R.id.secondBowler));
        assertEquals(Arrays.asList("18", "4", "52", "2", "2.88"), texts(details,
                R.id.firstO, R.id.firstM, R.id.firstBR, R.id.firstW, R.id.firstEco));
        // Partnership and last wicket keep a leading space, while the run rate carries its "CRR: "
        // label.
        assertEquals(" 67(112)", Site.text(details, R.id.currentPartnershipShow));
        assertEquals("CRR: 3.42", Site.text(details, R.id.runRateShow));
        assertEquals(" Ben Cole c Wade b Moss 41(77) - 178/4", Site.text(details, R.id.lastWicketShow));

        View scorecard = Site.page(screen.getSupportFragmentManager(), pager, 1).getView();
        List<String> rows = Site.rows(scorecard.findViewById(R.id.scoreCardRv));
        assertEquals("Blueshire Innings 200-10 (71.2 Ov)", rows.get(0));
        assertEquals("Batter | R | B | 4s | 6s | SR", rows.get(1));
        assertEquals("Ravi Moss | 45 | 98 | 6 | 0 | 45.92", rows.get(2));
        // A batter with no figures on the page shows a dash in every cell.
        assertEquals("Dan Hart | - | - | - | - | -", rows.get(3));

        // Re-created, as after a rotation, both tabs come back with their link.
        screen = detailsController.recreate().get();
        // The pager is looked up again on the recreated activity, because the old reference
        // belongs to the destroyed one.
        pager = screen.findViewById(R.id.matchDetailsViewPager);
        assertEquals("Sam\nReed", Site.text(Site.page(screen.getSupportFragmentManager(), pager, 0).getView(), R.id.firstBatsman));
        scorecard = Site.page(screen.getSupportFragmentManager(), pager, 1).getView();
        assertEquals("Ravi Moss | 45 | 98 | 6 | 0 | 45.92", Site.rows(scorecard.findViewById(R.id.scoreCardRv)).get(2));
    }

    @Test
    public void scorecardShowsEachInningsFromTheTappedRecentMatch() {
        // Row 0 of Recent is the 2nd ODI, whose scorecard has two innings.
        Intent tapped = Site.tap(list(1, R.id.recentRv).getChildAt(0));
        ScoreCardActivity screen = Robolectric.buildActivity(ScoreCardActivity.class, tapped).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Blueshire vs Redland, 2nd ODI", toolbar.getTitle().toString());

        // The toolbar title is checked before loading finishes, since it comes straight from the
        // extra. The rows arrive later, so the wait comes before reading them.
        Site.awaitLoaded(screen.getWindow().getDecorView());
        // Only the first seven rows are compared: two headings, two subheadings and three batters.
        assertEquals(Arrays.asList(
                "Redland Innings 231-10 (48.3 Ov)",
                "Batter | R | B | 4s | 6s | SR",
                "Sam Reed | 72 | 80 | 7 | 1 | 90.00",
                "Tom Hale | 51 | 66 | 4 | 0 | 77.27",
                "Blueshire Innings 232-6 (47.1 Ov)",
                "Batter | R | B | 4s | 6s | SR",
                "Ravi Moss | 101 | 110 | 9 | 3 | 91.82"),
                Site.rows(screen.findViewById(R.id.scoreCardRv)).subList(0, 7));
    }

    /**
     * Reads the text under each id in the order given, so several cells can be compared in one
     * assertion; ErrorPathsTest uses it too.
     */
    static List<String> texts(View root, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = Site.text(root, ids[i]);
        }
        return Arrays.asList(texts);
    }
}
