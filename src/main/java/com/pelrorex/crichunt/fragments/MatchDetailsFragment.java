/*
 * Scrapes a match page for the two current batsmen, the two current bowlers, the partnership, the
 * run rate and the last wicket, and fills a fixed grid of TextViews with them. The link travels in
 * the arguments bundle, so a fragment re-created by the system through the no-argument constructor
 * can still read it. onCreateView binds every view, shows only the progress bar and starts
 * DetailsParser. The parser's background work reads the page, then posts the view updates to the
 * main thread. Fewer than four parsed rows, or any exception, swap the progress bar for the
 * no-item text.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.models.MatchDetails;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MatchDetailsFragment extends Fragment {


   /**
    * Holds the score grid; it stays hidden until parsing yields at least four rows.
    */
   LinearLayoutCompat screenLayout;
   ProgressBar pb;
   TextView noItemText;

    TextView batsman1,runs1,balls1,fours1,sixes1,strikeRate1;
    TextView batsman2,runs2,balls2,fours2,sixes2,strikeRate2;

    TextView bowler1, overs1,maidens1,bowlerRuns1,wickets1,economy1;
    TextView bowler2, overs2,maidens2,bowlerRuns2,wickets2,economy2;

    TextView partnership,runRate,lastWicket;

    
    String TAG = "matchDetailsTAG";
    String link;
    /**
     * Scratch values for the row being parsed, written on the background thread and reset to "-"
     * for each block.
     */
    String player,first,second ,third,fourth,fifth;
    /**
     * These stay empty when the page has no matching label, so the related views show blank text.
     */
    String runRateText = "";
    String partner = "";
    String lastWkt = "";


    /**
     * The system re-creates the fragment with this constructor and its arguments.
     */
    public MatchDetailsFragment(){
    }

    /**
     * Also stores the link as an argument, because only the bundle survives the system re-creating
     * the fragment.
     */
    public MatchDetailsFragment(String link){

        this.link = link;
        Bundle arguments = new Bundle();
        arguments.putString("link", link);
        setArguments(arguments);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_match_details,container,false);
        // Reads the link back from the arguments, which covers both a freshly built and a
        // re-created fragment.
        link = getArguments().getString("link");



        screenLayout = view.findViewById(R.id.screenLayout);
        pb = view.findViewById(R.id.progressBar);
        noItemText = view.findViewById(R.id.noItemText);

        // Starting state: only the progress bar shows until DetailsParser decides between the grid
        // and the no-item text.
        screenLayout.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        noItemText.setVisibility(View.GONE);

        batsman1 = view.findViewById(R.id.firstBatsman);
        runs1 = view.findViewById(R.id.firstR);
        balls1 = view.findViewById(R.id.firstB);
        fours1 = view.findViewById(R.id.first4s);
        sixes1 = view.findViewById(R.id.first6s);
        strikeRate1 = view.findViewById(R.id.firstSr);



         batsman2 = view.findViewById(R.id.secondBatsman);
         runs2 = view.findViewById(R.id.secondR);
         balls2 = view.findViewById(R.id.secondB);
         fours2 = view.findViewById(R.id.second4s);
         sixes2 = view.findViewById(R.id.second6s);
         strikeRate2 = view.findViewById(R.id.secondSr);


         bowler1 = view.findViewById(R.id.firstBowler);
         overs1 = view.findViewById(R.id.firstO);
         maidens1 = view.findViewById(R.id.firstM);
         bowlerRuns1 = view.findViewById(R.id.firstBR);
         wickets1 = view.findViewById(R.id.firstW);
         economy1 = view.findViewById(R.id.firstEco);


         bowler2 = view.findViewById(R.id.secondBowler);
         overs2 = view.findViewById(R.id.secondO);
         maidens2 = view.findViewById(R.id.secondM);
         bowlerRuns2 = view.findViewById(R.id.secondBR);
         wickets2 = view.findViewById(R.id.secondW);
         economy2 = view.findViewById(R.id.secondEco);


         partnership = view.findViewById(R.id.currentPartnershipShow);
         runRate = view.findViewById(R.id.runRateShow);
         lastWicket = view.findViewById(R.id.lastWicketShow);

         // Started last because the UI Runnable it posts writes to every view bound above.
         new DetailsParser().execute("");



        return view;
    }


    class DetailsParser extends AsyncTask<String,Void, List<MatchDetails>> {

        @Override
        protected List<MatchDetails> doInBackground(String... strings) {

            List<MatchDetails> players = new ArrayList<>();

            Log.d(TAG, "doInBackground: scoreCardUrl = " + link);

            try {
                // Blocking fetch; it runs on the AsyncTask's background thread.
                Document document = Jsoup.connect(link).get();
                Elements elements = document.getElementsByClass("cb-min-inf cb-col-100");
                Log.d(TAG, "doInBackground: element size = " + elements.size());
                for (int i = 0; i < elements.size(); i++) {

                    fifth = "-";
                    fourth = "-";
                    third = "-";
                    second = "-";
                    first = "-";
                    player = "-";

                    // Takes rows inside this block only, so the block boundary decides how entries
                    // are grouped.
                    Elements rows = elements.get(i).getElementsByClass("cb-col cb-col-100 cb-min-itm-rw");
                    Log.d(TAG, "doInBackground: rows size = " + rows.size());
                    for (int j = 0; j < rows.size(); j++) {

                        // The divs include the row itself at index 0, so the name is at 1 and the
                        // stats are at 2 to 6. A row with fewer than seven divs throws, and the
                        // catch then shows the no-item text.
                        Elements divs = rows.get(j).getElementsByTag("div");

                        player = divs.get(1).text();
                        first = divs.get(2).text();
                        second = divs.get(3).text();
                        third = divs.get(4).text();
                        fourth = divs.get(5).text();
                        fifth = divs.get(6).text();


                        // Each row yields one entry, in page order.
                        players.add(new MatchDetails(player, first, second, third, fourth, fifth));

                        // A block with a single row adds it a second time, so each block fills two
                        // slots. For blocks of one and two rows the list becomes [a, a, b, c], and
                        // entries 2 and 3 go to the bowler views.
                        if(rows.size() < 2) {
                            players.add(new MatchDetails(player, first, second, third, fourth, fifth));
                        }

                        Log.d(TAG, "doInBackground: " + "\n" +
                                "\n");


                    }



                }

                // Matches every div with this class anywhere in the page, including the score rows
                // parsed above; only rows starting with one of the two labels are used.
                Elements details = document.select("div.cb-min-itm-rw");

                for (int i = 0; i< details.size(); i++){

                    Log.d(TAG, "doInBackground: item" + i + " " + details.get(i).text());

                    if(details.get(i).text().startsWith("Partnership:")){
                        // Keeps the text after the label with its leading space, so "Partnership:
                        // 45(30)" gives " 45(30)". A later matching row overwrites an earlier one.
                        // A row holding only the label splits to an empty array, and the [1] then
                        // throws into the catch.
                        partner = details.get(i).text().split("Partnership:")[1];
                    }
                    if(details.get(i).text().startsWith("Last Wkt:")){
                        lastWkt = details.get(i).text().split("Last Wkt:")[1];
                    }




                }

                // text() on several matches joins their texts with spaces into one string.
                runRateText = document.select("span.cb-font-12.cb-text-gray").text();

                Log.d(TAG, "doInBackground: partner = " + partner);
                Log.d(TAG, "doInBackground: runRate = " + runRateText);
                Log.d(TAG, "doInBackground: last wicket = " + lastWkt);



                // View updates must run on the main thread; the Runnable reads players and the
                // three strings set above.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Four entries are needed: two batsmen at indexes 0 and 1 and two bowlers
                        // at 2 and 3.
                        if(players.size() < 4 ){

                            pb.setVisibility(View.GONE);
                            noItemText.setVisibility(View.VISIBLE);
                        }
                        else {
                            MatchDetails batsman1 = players.get(0);
                            MatchDetails batsman2 = players.get(1);

                            MatchDetails bowler1 = players.get(2);
                            MatchDetails bowler2 = players.get(3);


                            // MatchDetailsFragment.this is needed because the locals above shadow
                            // the view fields of the same names. Spaces become line breaks, so
                            // "First Last" shows on two lines.
                            MatchDetailsFragment.this.batsman1.setText(batsman1.getPlayer().replace(" ", "\n"));
                            MatchDetailsFragment.this.runs1.setText(batsman1.getFirst());
                            MatchDetailsFragment.this.balls1.setText(batsman1.getSecond());
                            MatchDetailsFragment.this.fours1.setText(batsman1.getThird());
                            MatchDetailsFragment.this.sixes1.setText(batsman1.getFourth());
                            MatchDetailsFragment.this.strikeRate1.setText(batsman1.getFifth());

                            MatchDetailsFragment.this.batsman2.setText(batsman2.getPlayer().replace(" ", "\n"));
                            MatchDetailsFragment.this.runs2.setText(batsman2.getFirst());
                            MatchDetailsFragment.this.balls2.setText(batsman2.getSecond());
                            MatchDetailsFragment.this.fours2.setText(batsman2.getThird());
                            MatchDetailsFragment.this.sixes2.setText(batsman2.getFourth());
                            MatchDetailsFragment.this.strikeRate2.setText(batsman2.getFifth());


                            MatchDetailsFragment.this.bowler1.setText(bowler1.getPlayer().replace(" ", "\n"));
                            MatchDetailsFragment.this.overs1.setText(bowler1.getFirst());
                            MatchDetailsFragment.this.maidens1.setText(bowler1.getSecond());
                            MatchDetailsFragment.this.bowlerRuns1.setText(bowler1.getThird());
                            MatchDetailsFragment.this.wickets1.setText(bowler1.getFourth());
                            MatchDetailsFragment.this.economy1.setText(bowler1.getFifth());

                            MatchDetailsFragment.this.bowler2.setText(bowler2.getPlayer().replace(" ", "\n"));
                            MatchDetailsFragment.this.overs2.setText(bowler2.getFirst());
                            MatchDetailsFragment.this.maidens2.setText(bowler2.getSecond());
                            MatchDetailsFragment.this.bowlerRuns2.setText(bowler2.getThird());
                            MatchDetailsFragment.this.wickets2.setText(bowler2.getFourth());
                            MatchDetailsFragment.this.economy2.setText(bowler2.getFifth());


                            MatchDetailsFragment.this.partnership.setText(partner);
                            MatchDetailsFragment.this.runRate.setText(runRateText);
                            MatchDetailsFragment.this.lastWicket.setText(lastWkt);

                            // The grid appears only after every view holds its text.
                            screenLayout.setVisibility(View.VISIBLE);
                            pb.setVisibility(View.GONE);

                        }
                    }
                });
            }

            catch (Exception e){

                // Covers both network and parsing failures. The user sees the no-item text instead
                // of the progress bar, unless the fragment has left its activity by now.
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
                FragmentActivity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pb.setVisibility(View.GONE);
                        noItemText.setVisibility(View.VISIBLE);
                    }
                });
            }


            // The list is also returned to onPostExecute, which only calls the superclass.
            return players;
        }

        @Override
        protected void onPostExecute(List<MatchDetails> matchDetails) {
            super.onPostExecute(matchDetails);
        }
    }
}
