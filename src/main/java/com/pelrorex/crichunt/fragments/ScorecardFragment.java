/*
 * Shows a match score card scraped from a web page. The constructor rewrites the given link to its
 * scorecard path and stores it in the arguments; onCreateView reads it back and starts a
 * ScoreCardParser straight away. The parser flattens each innings block into rows tagged
 * "heading", "subHeading" and "item". onPostExecute attaches a ScoreCardAdapter holding the whole
 * list, or shows the empty-state text. Unlike the match and series lists, rows appear only after
 * the whole page has been parsed.
 */
package com.pelrorex.crichunt.fragments;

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

import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.adapters.ScoreCardAdapter;
import com.pelrorex.crichunt.models.ScoreCard;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ScorecardFragment extends Fragment {
    String link = "";
    RecyclerView scoreCardRv;
    TextView noItemText;
    ProgressBar pb;
    String TAG = "scorecardTAG";

    /**
     * The system re-creates the fragment with this constructor and its arguments.
     */
    public ScorecardFragment() {
    }

    public ScorecardFragment(String link) {
        // Replaces every occurrence, so a link ending in "/live-cricket-scores/5/a" becomes
        // "/live-cricket-scorecard/5/a". A link without that text is kept as given.
        this.link = link.replace("live-cricket-scores", "live-cricket-scorecard");
        Bundle arguments = new Bundle();
        arguments.putString("link", this.link);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_scorecard, container, false);
        link = getArguments().getString("link");
        scoreCardRv = v.findViewById(R.id.scoreCardRv);
        noItemText = v.findViewById(R.id.noItemText);
        pb = v.findViewById(R.id.progressBar);
        scoreCardRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        // Starts from onCreateView, so the page is fetched again each time the view is created,
        // not on each resume. No reference is kept, so nothing can cancel the task.
        new ScoreCardParser().execute("");
        return v;
    }

    class ScoreCardParser extends AsyncTask<String, Void, List<ScoreCard>> {

        @Override
        protected List<ScoreCard> doInBackground(String... strings) {
            List<ScoreCard> scoreCardList = new ArrayList<>();

            try {
                Document doc = Jsoup.connect(link).get();

                // Each matched element is treated as one innings block, and each block yields its
                // own heading, sub-heading and batsman rows.
                Elements inningsElements = doc.getElementsByClass("cb-col cb-col-100 cb-ltst-wgt-hdr");
                Log.d(TAG, "doInBackground: wgt-hdr elements size = " + inningsElements.size());

                for (int i = 0; i < inningsElements.size(); i++) {
                    Log.d(TAG, "doInBackground: element number = " + i + "\n\n");

                    //Heading
                    String heading = inningsElements.get(i).getElementsByClass("cb-col cb-col-100 cb-scrd-hdr-rw").text();
                    // A block without heading text adds no heading row but still goes on to its
                    // sub-heading.
                    if (heading != null && !heading.isEmpty())
                        scoreCardList.add(new ScoreCard(heading, null, null, null, null, null, "heading"));


                    //  Sub Heading
                    String[] subHead = inningsElements.get(i).
                            getElementsByClass("cb-col cb-col-100 cb-scrd-sub-hdr cb-bg-gray").text().split(" ");
                    String batTeam = subHead[0];
                    String r = subHead[1];
                    String b = subHead[2];
                    String fours = subHead[3];
                    String sixes = subHead[4];
                    String sr;
                    Log.d(TAG, "doInBackground: sub heading size = " + subHead.length);
                    try {
                        // Six tokens, as in "A B C D E F", give sr "F"; eight tokens give token 7;
                        // any other count gives "-".
                        if (subHead.length == 6)
                            sr = subHead[5];
                        else if (subHead.length == 8)
                            sr = subHead[7];
                        else
                            sr = "-";
                    } catch (Exception e) {
                        sr = "-";
                    }

                    // r, b, fours and sixes are reused by the batsman rows below. A row matching
                    // neither layout shows "-" for each.
                    scoreCardList.add(new ScoreCard(batTeam, r, b, fours, sixes, sr, "subHeading"));

                    //Items ( Batsmen )
                    Elements items = inningsElements.get(i).getElementsByClass("cb-col cb-col-100 cb-scrd-itms");
                    // The second lookup is identical except for a trailing space in the class
                    // string, and is tried only when the first finds nothing.
                    if (items.size() == 0)
                        items = inningsElements.get(i).getElementsByClass("cb-col cb-col-100 cb-scrd-itms ");

                    for (int j = 0; j < items.size(); j++) {
                        Elements details = items.get(j).getElementsByTag("div");
                        Log.d(TAG, "doInBackground: score div size = " + details.size());
                        String batsman;
                        // details.text() joins the text of every div in the row, so only rows
                        // whose combined text begins with these words are skipped.
                        if (details.text().startsWith("Extras") ||
                                details.text().startsWith("Total") ||
                                details.text().startsWith("Did not Bat"))
                            continue;
                        try {
                            // The name is div 1. A row with fewer than two divs throws, and the
                            // outer catch skips it.
                            batsman = details.get(1).text();
                            String itemSr = "-";
                            r = b = fours = sixes = "-";
                            // A row with unexpected columns is still added with what was read
                            try {
                                // With 8 divs the values are divs 3 to 7. With 9 divs they are
                                // divs 2 to 5 plus div 8, and divs 6 and 7 go unused. Any other
                                // count leaves every value as "-".
                                if (details.size() == 8) {
                                    r = details.get(3).text();
                                    b = details.get(4).text();
                                    fours = details.get(5).text();
                                    sixes = details.get(6).text();
                                    itemSr = details.get(7).text();
                                } else if (details.size() == 9) {
                                    r = details.get(2).text();
                                    b = details.get(3).text();
                                    fours = details.get(4).text();
                                    sixes = details.get(5).text();
                                    itemSr = details.get(8).text();
                                } else {
                                    itemSr = "-";
                                }
                            } catch (Exception e) {
                            }

                            scoreCardList.add(new ScoreCard(batsman, r, b, fours, sixes, itemSr, "item"));

                        } catch (Exception e) {
                            continue;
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

            // The adapter is set only when rows exist; an empty result shows the empty-state text
            // and leaves the list without an adapter.
            if (scoreCards.size() == 0) {
                pb.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            } else {
                pb.setVisibility(View.GONE);
                noItemText.setVisibility(View.GONE);
                scoreCardRv.setAdapter(new ScoreCardAdapter(scoreCards, getContext()));
            }


        }
    }
}
