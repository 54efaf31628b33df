/*
 * Shows a match scorecard. onCreate takes the "link" extra, replaces "live-cricket-scores" in it
 * with "live-cricket-scorecard", and runs ScoreCardParser on that page; without the extra nothing
 * is downloaded and the empty-state text is shown. The parser flattens each innings block into
 * ScoreCard rows tagged "heading", "subHeading" or "item", in page order. Unlike incremental
 * loading, the adapter is built only in onPostExecute, from the full list. The toolbar shows the
 * "match" extra as its title, or "Scorecard" when that extra is absent.
 */
package com.pelrorex.crichunt;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrorex.crichunt.adapters.ScoreCardAdapter;
import com.pelrorex.crichunt.models.ScoreCard;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ScoreCardActivity extends AppCompatActivity {

    /**
     * The rewritten scorecard URL; it is set in onCreate before the task is executed.
     */
    String link = "";
    RecyclerView scoreCardRv;
    TextView noItemText;
    ProgressBar pb;

    String TAG = "scorecardTAG";

    /**
     * Makes the toolbar's up arrow act like the back button; returning true reports the navigation
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card);

        //Admob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //toolbar code
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The "match" extra becomes the toolbar title only when present; otherwise the fixed
        // "Scorecard" title is used.
        if (getIntent().getStringExtra("match") != null) {
            String textTitle = getIntent().getStringExtra("match");
            toolbar.setTitle(textTitle);
        } else {
            toolbar.setTitle("Scorecard");
        }
        // Set after the title, so that the action bar keeps it rather than the activity's label.
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here, and
        // enabling up shows the arrow that onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scoreCardRv = findViewById(R.id.scoreCardRv);
        noItemText = findViewById(R.id.noItemText);
        pb = findViewById(R.id.progressBar);
        // No adapter is set yet; onPostExecute attaches one once the data is parsed.
        scoreCardRv.setLayoutManager(new LinearLayoutManager(ScoreCardActivity.this));

        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        if (getIntent().getStringExtra("link") != null) {
            // For example, a link containing "live-cricket-scores/" becomes one containing
            // "live-cricket-scorecard/"; the rest of the link is unchanged.
            link = getIntent().getStringExtra("link").replace("live-cricket-scores", "live-cricket-scorecard");
            new ScoreCardParser().execute("");
        } else {
            // With no link, the spinner is swapped for the empty-state text straight away and the
            // task never runs.
            pb.setVisibility(View.GONE);
            noItemText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Downloads and parses the scorecard page off the main thread; its String parameter is not
     * read.
     */
    class ScoreCardParser extends AsyncTask<String, Void, List<ScoreCard>> {

        @Override
        protected List<ScoreCard> doInBackground(String... voids) {
            // batTeam to sr are declared outside the loops: each section's sub-heading sets them,
            // and each batting row sets r to sixes afresh.
            String heading = "";
            String batTeam, r, b, fours, sixes, sr;
            batTeam = r = b = fours = sixes = sr = "";
            String batsman = "";
            List<ScoreCard> scoreCardList = new ArrayList<>();
            try {
                Document doc = Jsoup.connect(link).get();
                // Each element matched by this class string is treated as one innings block.
                Elements inningsElements = doc.getElementsByClass("cb-col cb-col-100 cb-ltst-wgt-hdr");
                Log.d(TAG, "doInBackground: wgt-hdr elements size = " + inningsElements.size());
                for (int jj = 0; jj < inningsElements.size(); jj++) {
                    Log.d(TAG, "doInBackground: element number = " + jj + "\n\n");
                    // Elements.text() returns "" when nothing matches, so a block without a header
                    // adds no "heading" row.
                    heading = inningsElements.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-hdr-rw").text();

                    if (heading != null && !heading.isEmpty()) {
                        ScoreCard s = new ScoreCard(heading, null, null, null, null, null, "heading");
                        scoreCardList.add(s);
                    }

                    String subHeading = inningsElements.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-sub-hdr cb-bg-gray").text();
                    // The sub-heading is split on single spaces and words 0 to 4 fill the first
                    // five columns. Fewer than five words, as with an empty sub-heading where
                    // split gives one empty word, throw on the index and the outer catch ends the
                    // whole parse.
                    String[] subHead = subHeading.split(" ");

                    batTeam = subHead[0];
                    r = subHead[1];
                    b = subHead[2];
                    fours = subHead[3];
                    sixes = subHead[4];

                    Log.d(TAG, "doInBackground: sub heading size = " + subHead.length);


                    try {
                        // The sixth column takes word six when there are 6 words and word eight
                        // when there are 8, and is "-" otherwise. For example, with 8 words sr =
                        // subHead[7].
                        if (subHead.length == 6) {
                            sr = subHead[5];
                        } else if (subHead.length == 8) {
                            sr = subHead[7];
                        } else sr = "-";
                    } catch (Exception ex) {
                        sr = "-";
                    }


                    // This "subHeading" row holds the column labels that head the item rows below
                    // it.
                    ScoreCard scoreCard = new ScoreCard(batTeam, r, b, fours, sixes, sr, "subHeading");
                    scoreCardList.add(scoreCard);

                    Elements items = inningsElements.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-itms");
                    // When nothing matches, the same class string with a trailing space is tried
                    // instead.
                    if (items.size() == 0) {
                        items = inningsElements.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-itms ");
                    }

                    for (int kk = 0; kk < items.size(); kk++) {
                        // div collects every div inside the item, and the code reads the row's
                        // cells from it by position.
                        Elements div = items.get(kk).getElementsByTag("div");
                        Log.d(TAG, "doInBackground: score div size = " + div.size());

                        //for checking
                        for (int size = 0; size < div.size(); size++) {
                            Log.d(TAG, "doInBackground: item = " + div.get(size).text());
                        }


                        // div.text() joins the text of every div in the row, so rows whose
                        // combined text starts with "Extras", "Total" or "Did not Bat" are
                        // skipped.
                        if (!div.text().startsWith("Extras") && !div.text().startsWith("Total") && !div.text().startsWith("Did not Bat")) {

                            try {
                                // A row with fewer than two divs throws here, and the inner catch
                                // drops that row alone.
                                batsman = div.get(1).text();
                                String itemSr = "-";
                                // Column positions differ between 8- and 9-div rows; other rows show "-"
                                r = b = fours = sixes = "-";
                                try {
                                    // For example, in a 9-div row runs are at 2 and strike rate at
                                    // 8, while in an 8-div row runs are at 3 and strike rate at 7.
                                    if (div.size() == 8) {
                                        r = div.get(3).text();
                                        b = div.get(4).text();
                                        fours = div.get(5).text();
                                        sixes = div.get(6).text();
                                        itemSr = div.get(7).text();
                                    } else if (div.size() == 9) {
                                        r = div.get(2).text();
                                        b = div.get(3).text();
                                        fours = div.get(4).text();
                                        sixes = div.get(5).text();
                                        itemSr = div.get(8).text();
                                    }
                                } catch (Exception e) {

                                }

                                // Each kept row is added with the tag "item".
                                scoreCardList.add(new ScoreCard(batsman, r, b, fours, sixes, itemSr, "item"));
                            } catch (Exception e) {
                            }


                        }


                    }
                }


            } catch (Exception e) {
                // A failure stops parsing, and the rows collected before it are still returned and
                // shown.
                Log.d(TAG, "doInBackground: errro = " + e.getMessage());
            }

            return scoreCardList;
        }

        /**
         * Runs on the main thread, hides the spinner, and either shows the empty-state text or
         * builds one adapter from the whole list.
         */
        @Override
        protected void onPostExecute(List<ScoreCard> scoreCards) {
            super.onPostExecute(scoreCards);
            if (scoreCards.size() == 0) {
                pb.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            } else {
                pb.setVisibility(View.GONE);
                noItemText.setVisibility(View.GONE);
                ScoreCardAdapter adapter = new ScoreCardAdapter(scoreCards, ScoreCardActivity.this);
                scoreCardRv.setAdapter(adapter);
            }

        }
    }

}
