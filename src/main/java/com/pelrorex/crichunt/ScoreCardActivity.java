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

/**
 * Shows a match scorecard. The "match" extra becomes the toolbar title, and the "link" extra names
 * the page to read.
 */
public class ScoreCardActivity extends AppCompatActivity {

    String link = "";
    RecyclerView scoreCardRv;
    TextView noItemText;
    ProgressBar pb;

    String TAG = "scorecardTAG";

    /**
     * The toolbar's up arrow acts like the back button.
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
        if (getIntent().getStringExtra("match") != null) {
            String textTitle = getIntent().getStringExtra("match");
            toolbar.setTitle(textTitle);
        } else {
            toolbar.setTitle("Scorecard");
        }
        // Set after the title, so that the action bar keeps it rather than the activity's label.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scoreCardRv = (RecyclerView) findViewById(R.id.scoreCardRv);
        noItemText = (TextView) findViewById(R.id.noItemText);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        scoreCardRv.setLayoutManager(new LinearLayoutManager(ScoreCardActivity.this));

        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        if (getIntent().getStringExtra("link") != null) {
            // Turns a live-scores URL into the scorecard URL, so ".../live-cricket-scores/123"
            // becomes ".../live-cricket-scorecard/123".
            link = getIntent().getStringExtra("link").replace("live-cricket-scores", "live-cricket-scorecard");
            new ScoreCardParser().execute("");
        } else {
            // Without a link no parse runs, and the empty text is shown straight away.
            pb.setVisibility(View.GONE);
            noItemText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Builds a flat list of ScoreCard rows typed "heading", "subHeading" or "item". The adapter is
     * only set once parsing has finished.
     */
    class ScoreCardParser extends AsyncTask<String, Void, List<ScoreCard>> {

        @Override
        protected List<ScoreCard> doInBackground(String... voids) {
            // sub1 to sub6 are declared outside the loops: each section's sub-heading sets them,
            // and each batting row sets sub2 to sub5 afresh.
            String heading = "";
            String sub1, sub2, sub3, sub4, sub5, sub6;
            sub1 = sub2 = sub3 = sub4 = sub5 = sub6 = "";
            String mat = "";
            List<ScoreCard> scoreCardList = new ArrayList<>();
            try {
                Document doc = Jsoup.connect(link).get();
                Elements wgt_hdr = doc.getElementsByClass("cb-col cb-col-100 cb-ltst-wgt-hdr");
                Log.d(TAG, "doInBackground: wgt-hdr elements size = " + wgt_hdr.size());
                for (int jj = 0; jj < wgt_hdr.size(); jj++) {
                    Log.d(TAG, "doInBackground: element number = " + jj + "\n\n");
                    heading = wgt_hdr.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-hdr-rw").text();

                    // A heading row is only added when the section has heading text.
                    if (heading != null && !heading.isEmpty()) {
                        ScoreCard s = new ScoreCard(heading, null, null, null, null, null, "heading");
                        scoreCardList.add(s);
                    }

                    String subHeading = "";
                    subHeading = wgt_hdr.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-sub-hdr cb-bg-gray").text();
                    // The sub-heading is split on single spaces and must give at least five words.
                    // With fewer, the outer catch ends parsing and keeps the rows built so far.
                    String[] array = subHeading.split(" ");

                    sub1 = array[0];
                    sub2 = array[1];
                    sub3 = array[2];
                    sub4 = array[3];
                    sub5 = array[4];

                    Log.d(TAG, "doInBackground: sub heading size = " + array.length);


                    try {
                        // The sixth column takes word six when there are 6 words and word eight
                        // when there are 8, and is "-" otherwise. For example, with 8 words sub6 =
                        // array[7].
                        if (array.length == 6) {
                            sub6 = array[5];
                        } else if (array.length == 8) {
                            sub6 = array[7];
                        } else sub6 = "-";
                    } catch (Exception ex) {
                        sub6 = "-";
                    }


                    ScoreCard scoreCard = new ScoreCard(sub1, sub2, sub3, sub4, sub5, sub6, "subHeading");
                    scoreCardList.add(scoreCard);

                    Elements cb_col_100_itms_a = wgt_hdr.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-itms");
                    // If the first class string matches nothing, the same lookup is tried again
                    // with a trailing space.
                    if (cb_col_100_itms_a.size() == 0) {
                        cb_col_100_itms_a = wgt_hdr.get(jj).getElementsByClass("cb-col cb-col-100 cb-scrd-itms ");
                    }

                    for (int kk = 0; kk < cb_col_100_itms_a.size(); kk++) {
                        Elements div = cb_col_100_itms_a.get(kk).getElementsByTag("div");
                        Log.d(TAG, "doInBackground: score div size = " + div.size());

                        //for checking
                        for (int size = 0; size < div.size(); size++) {
                            Log.d(TAG, "doInBackground: item = " + div.get(size).text());
                        }


                        // div.text() joins the text of every div in the row, so these checks look
                        // at how the row begins and skip the Extras, Total and Did not Bat rows.
                        if (!div.text().startsWith("Extras") && !div.text().startsWith("Total") && !div.text().startsWith("Did not Bat")) {

                            // A row that throws here is dropped silently, and parsing goes on with
                            // the next row.
                            try {
                                // getElementsByTag includes the row element itself at index 0, so
                                // index 1 is its first inner div.
                                mat = div.get(1).text();
                                String dismissal = "-";
                                // Column positions differ between 8- and 9-div rows; other rows show "-"
                                sub2 = sub3 = sub4 = sub5 = "-";
                                try {
                                    if (div.size() == 8) {
                                        sub2 = div.get(3).text();
                                        sub3 = div.get(4).text();
                                        sub4 = div.get(5).text();
                                        sub5 = div.get(6).text();
                                        dismissal = div.get(7).text();
                                    } else if (div.size() == 9) {
                                        sub2 = div.get(2).text();
                                        sub3 = div.get(3).text();
                                        sub4 = div.get(4).text();
                                        sub5 = div.get(5).text();
                                        dismissal = div.get(8).text();
                                    }
                                } catch (Exception e) {

                                }

                                scoreCardList.add(new ScoreCard(mat, sub2, sub3, sub4, sub5, dismissal, "item"));
                            } catch (Exception e) {
                            }


                        }


                    }
                }


            } catch (Exception e) {
                Log.d(TAG, "doInBackground: errro = " + e.getMessage());
            }

            return scoreCardList;
        }

        @Override
        protected void onPostExecute(List<ScoreCard> scoreCards) {
            super.onPostExecute(scoreCards);
            // The adapter is only created when at least one row was parsed.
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
