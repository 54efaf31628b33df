/*
 * Lists cricket matches, either from a cached list in Constants or by scraping baseUrl in a
 * background task. The constructor stores baseUrl and type in the arguments bundle, and
 * onCreateView reads them back and attaches an empty adapter. Each onResume calls loadRv, which
 * cancels any earlier task and clears the rows. For "live" or "recent" it copies a non-empty
 * cached list; otherwise it starts a MatchesParser. The parser walks tournament blocks, then match
 * cards, and posts each parsed match to the adapter on the UI thread as it goes; onPostExecute
 * then only settles which views are visible.
 */
package com.pelrorex.crichunt.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.crichunt.Constants;
import com.pelrorex.crichunt.MatchDetailsActivity;
import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.ScoreCardActivity;
import com.pelrorex.crichunt.SeriesDetailsActivity;
import com.pelrorex.crichunt.adapters.RecentAdapter;
import com.pelrorex.crichunt.models.RecentMatches;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PlayedMatchesFragment extends Fragment {
    /**
     * baseUrl is the page the parser fetches. type picks the cache branch in loadRv, the tab
     * filter in the parser, the result fallbacks and the activity a click opens; only "live" and
     * "recent" are tested for.
     */
    String baseUrl, type;
    RecentAdapter adapter;
    ProgressBar pb;
    RecyclerView recyclerView;
    TextView noItemText;
    String TAG = "recentTag";
    /**
     * Holds the most recently started task, so the next loadRv can cancel it before starting
     * another.
     */
    AsyncTask<String, Void, List<RecentMatches>> parser;


    /**
     * The system re-creates the fragment with this constructor and its arguments.
     */
    public PlayedMatchesFragment() {
    }

    /**
     * Both values also go into the arguments bundle, because after re-creation through the
     * no-argument constructor only the bundle is left; onCreateView reads the fields back from it.
     */
    public PlayedMatchesFragment(String baseUrl, String type) {
        this.baseUrl = baseUrl;
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("baseUrl", baseUrl);
        arguments.putString("type", type);
        setArguments(arguments);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_played_matches, container, false);
        baseUrl = getArguments().getString("baseUrl");
        type = getArguments().getString("type");


        recyclerView = v.findViewById(R.id.recentRv);
        pb = v.findViewById(R.id.progressBar);
        noItemText = v.findViewById(R.id.noItemText);
        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; loadRv fills it on every resume.
        adapter = new RecentAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(RecentMatches recentMatch) {

                // A "live" list opens match details with the teams, the result as "situation" and
                // the score card link; every other type opens the score card with only the match
                // and link.
                if (type.equals("live")) {
                    Intent intent = new Intent(getContext(), MatchDetailsActivity.class);
                    intent.putExtra("match", recentMatch.getMatch());
                    intent.putExtra("team1", recentMatch.getTeam1());
                    intent.putExtra("team2", recentMatch.getTeam2());
                    intent.putExtra("situation", recentMatch.getResult());
                    intent.putExtra("score_card_url", recentMatch.getScoreCardUrl());
                    startActivity(intent);
                } else {
                    Intent i = new Intent(getContext(), ScoreCardActivity.class);

                    i.putExtra("match", recentMatch.getMatch());
                    i.putExtra("link", recentMatch.getScoreCardUrl());
                    startActivity(i);
                }

            }

            @Override
            public void onTourClick(RecentMatches recentMatches) {
                // The tournament link passed here was built by the parser as the base URL plus the
                // header href plus "/matches".
                Intent intent = new Intent(getContext(), SeriesDetailsActivity.class);
                intent.putExtra("title", recentMatches.getTournament());
                intent.putExtra("link", recentMatches.getTourLink());
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Loading runs on every resume, not once per view, so returning to this screen rebuilds
        // the rows.
        loadRv();
    }

    private void loadRv() {

        // A scrape from an earlier resume stops adding rows, and the rows shown so far go, so that
        // this load replaces them rather than adding to them.
        if (parser != null) parser.cancel(false);
        adapter.addList(new ArrayList<>());

        // When the cache has entries, no task starts and onPostExecute never runs, so the progress
        // bar has to be hidden here.
        if (type.equals("live")) {
            if (Constants.live.size() > 0) {
                pb.setVisibility(View.GONE);
                adapter.addList(Constants.live);
            } else
                parser = new MatchesParser().execute("");
        } else if (type.equals("recent")) {
            if (Constants.recent.size() > 0) {
                pb.setVisibility(View.GONE);
                adapter.addList(Constants.recent);
            } else
                parser = new MatchesParser().execute("");
        } else {
            // Any type other than "live" or "recent" has no cache and always scrapes.
            parser = new MatchesParser().execute("");
        }

    }


    public class MatchesParser extends AsyncTask<String, Void, List<RecentMatches>> {

        @Override
        protected List<RecentMatches> doInBackground(String... strings) {
            List<RecentMatches> recentMatchesList = new ArrayList<>();
            Log.d(TAG, "doInBackground: link = " + baseUrl);
            try {
                // A network or parse failure here falls to the outer catch, so the empty list is
                // returned and the empty-state text shows.
                Document doc = Jsoup.connect(baseUrl).get();

                Elements tournaments = doc.getElementsByClass("cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main");

                // Only a "recent" list filters blocks: it keeps those whose ng-show attribute
                // equals the international-tab expression exactly. Every other type keeps every
                // block.
                if (type.equals("recent")) {
                    Elements newTournaments = new Elements();
                    for (int i = 0; i < tournaments.size(); i++) {
                        String matchType = tournaments.get(i).attr("ng-show");
                        if (matchType.equals("active_match_type == 'international-tab'"))
                            newTournaments.add(tournaments.get(i));
                    }
                    tournaments = newTournaments;
                }

                for (int i = 0; i < tournaments.size(); i++) try {
                    Log.d(TAG, "doInBackground: tournament size = " + tournaments.size());
                    // Re-parsing the block's HTML as its own document limits the class lookups
                    // below to that block alone.
                    Document tourDoc = Jsoup.parse(tournaments.get(i).toString());
                    String tournament = tourDoc.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().text();
                    String tourLink = tourDoc.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().select("a").attr("href");
                    // For example, an href of "/x" gives base URL + "/x/matches".
                    tourLink = Constants.baseUrl + tourLink + "/matches";

                    Log.d("NewInvention", "doInBackground: tourlink = " + tourLink);

                    Elements matches = tourDoc.getElementsByClass("cb-mtch-lst cb-col cb-col-100 cb-tms-itm");

                    for (int j = 0; j < matches.size(); j++) try {
                        Document matchesDoc = Jsoup.parse(matches.get(j).toString());
                        String match = matchesDoc.getElementsByClass("cb-lv-scr-mtch-hdr inline-block").first().text();
                        Elements elementsDataSpan = matchesDoc.getElementsByTag("span");
                        // This local type hides the fragment's field. The field is reached below
                        // as PlayedMatchesFragment.this.type. Spans are read by position (0, 4,
                        // 5). A card with fewer than six spans throws, and the card is skipped.
                        String type = elementsDataSpan.get(0).text();
                        // Takes characters 15 through 27 (13 characters) of span 4's outer HTML by
                        // position. Span HTML shorter than 28 characters throws, and the card is
                        // skipped.
                        String timeStamp = elementsDataSpan.get(4).toString().substring(15, 28);
                        String venue = elementsDataSpan.get(5).text();
                        String team1, team2, result, scoreCardUrl;
                        // team1 tries the bowling-class text first and team2 tries the
                        // batting-class text first, each falling back to the other class and then
                        // to "-". When only one of the two classes is present, both teams get the
                        // same text.
                        try {
                            team1 = matchesDoc.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                        } catch (Exception e) {
                            try {
                                team1 = matchesDoc.getElementsByClass("cb-hmscg-bat-txt").first().text();
                            } catch (Exception e1) {
                                team1 = "-";
                            }
                        }
                        try {
                            team2 = matchesDoc.getElementsByClass("cb-hmscg-bat-txt").first().text();
                        } catch (Exception e) {
                            try {
                                team2 = matchesDoc.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                            } catch (Exception e1) {
                                team2 = "-";
                            }
                        }


                        // A live page tries live text, then schedule text, then completed text.
                        // Each lookup yields "" when nothing matches, which moves on to the next
                        // one. Other pages read only the completed text, which may stay "".
                        if (PlayedMatchesFragment.this.type.equals("live")) {
                            result = matchesDoc.getElementsByClass("cb-text-live").text();
                            if (result == null || result.isEmpty())
                                result = matchesDoc.getElementsByClass("cb-col-100 cb-col cb-schdl").text();

                            if (result == null || result.isEmpty())
                                result = matchesDoc.getElementsByClass("cb-text-complete").text();
                        } else {
                            result = matchesDoc.getElementsByClass("cb-text-complete").text();
                        }


                        // A card with no score-card link throws, and the card is skipped.
                        scoreCardUrl = Constants.baseUrl + matchesDoc.getElementsByClass("cb-text-link cb-mtch-lnks").first().attr("href");
                        Log.d(TAG, "doInBackground: tournament = " + tournament);
                        Log.d(TAG, "doInBackground: match = " + match);
                        Log.d(TAG, "doInBackground: match type = " + type);
                        Log.d(TAG, "doInBackground: timeStamp = " + timeStamp);
                        Log.d(TAG, "doInBackground: venue = " + venue);
                        Log.d(TAG, "doInBackground: first team = " + team1);
                        Log.d(TAG, "doInBackground: second team = " + team2);
                        Log.d(TAG, "doInBackground: result = " + result);
                        Log.d(TAG, "doInBackground: score card link = " + scoreCardUrl);
                        Log.d(TAG, "doInBackground: \n\n\n\n");


                        // The match goes both into the returned list, whose size onPostExecute
                        // checks, and onto the screen through the runnable below.
                        RecentMatches recent = new RecentMatches();
                        recent.setTournament(tournament);
                        recent.setTourLink(tourLink);
                        recent.setMatch(match);
                        recent.setType(type);
                        recent.setTimeStamp(timeStamp);
                        recent.setVenue(venue);
                        recent.setTeam1(team1);
                        recent.setTeam2(team2);
                        recent.setResult(result);
                        recent.setScoreCardUrl(scoreCardUrl);
                        recentMatchesList.add(recent);
                        // The adapter is touched only on the UI thread. isCancelled is checked
                        // when the runnable runs, so rows queued by a task that loadRv has since
                        // cancelled are dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isCancelled()) adapter.addItem(recent);
                            }
                        });


                    } catch (Exception e) {
                        // A card without an expected span, header or link is skipped, and the next
                        // card is read.
                        Log.d(TAG, "doInBackground: match skipped = " + e.getMessage());
                    }
                } catch (Exception e) {
                    // A block without its header is skipped, and the next block is read.
                    Log.d(TAG, "doInBackground: tournament skipped = " + e.getMessage());
                }

            } catch (Exception e) {
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }
            // Returns whatever was parsed before any failure, so the list can be partial.
            return recentMatchesList;
        }


        @Override
        protected void onPostExecute(List<RecentMatches> recentMatchesList) {
            super.onPostExecute(recentMatchesList);
            // AsyncTask skips onPostExecute for a cancelled task, so an older load cannot change
            // the views of a newer one.
            pb.setVisibility(View.GONE);
            // Rows were already added one by one in the background loop, so this step only chooses
            // between the list and the empty-state text.
            if (recentMatchesList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            }
        }
    }
}
