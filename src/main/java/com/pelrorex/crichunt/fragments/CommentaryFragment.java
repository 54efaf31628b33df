/*
 * Scrapes the page at the link given to the constructor for score rows and turns each row into a
 * MatchDetails of a name and five values. onCreateView inflates the layout and starts
 * CommentaryParser. Its background work walks each "cb-min-inf cb-col-100" block and its rows,
 * writing through the fragment's shared string fields before building each entry. The finished
 * list goes to onPostExecute, which only calls the superclass.
 */
package com.pelrorex.crichunt.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.models.MatchDetails;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CommentaryFragment extends Fragment {

    String link;
    String TAG = "commentaryTAG";

    public CommentaryFragment(String link){

        this.link = link;
    }

    /**
     * Scratch values for the row being parsed; they are written on the background thread and reset
     * to "-" at the start of each block.
     */
    String player,first,second ,third,fourth,fifth;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_commentary,container,false);

        Log.d(TAG, "onCreateView: commentary fragment started");

        // The "" argument is not read; the parser takes the URL from the link field.
        new CommentaryParser().execute("");


        return view;
    }


    public class CommentaryParser extends AsyncTask<String,Void, List<MatchDetails>>{


        @Override
        protected List<MatchDetails> doInBackground(String... strings) {

            List<MatchDetails> players = new ArrayList<>();

            Log.d(TAG, "doInBackground: starting parsing");

            try {
                // A blocking network fetch, which is why it runs in doInBackground rather than on
                // the main thread.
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

                    Elements rows = elements.get(i).getElementsByClass("cb-col cb-col-100 cb-min-itm-rw");
                    Log.d(TAG, "doInBackground: rows size = " + rows.size());
                    for (int j = 0; j < rows.size(); j++) {

                        Elements divs = rows.get(j).getElementsByTag("div");

                        // The check counts rows, not divs. getElementsByTag includes the row
                        // itself at index 0, so each row needs at least seven divs. A shorter row
                        // is skipped.
                        if(rows.size() >= 2) {
                            if (divs.size() < 7) continue;
                            player = divs.get(1).text();
                            first = divs.get(2).text();
                            second = divs.get(3).text();
                            third = divs.get(4).text();
                            fourth = divs.get(5).text();
                            fifth = divs.get(6).text();


                            players.add(new MatchDetails(player, first, second, third, fourth, fifth));
                        }
                        else {
                            // Reached only when the block has exactly one row. The fields then
                            // still hold the "-" set at the block's start, so that row becomes an
                            // all-"-" placeholder entry.
                            players.add(new MatchDetails(player, first, second, third, fourth, fifth));
                        }



                        Log.d(TAG, "doInBackground: " + "\n" +
                                "\n");


                    }



                }
            }
            catch (Exception e){

                // Any network or parsing error ends both loops; the entries added before it are
                // still returned.
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }


            return players;
        }

        @Override
        protected void onPostExecute(List<MatchDetails> matchDetails) {
            // Runs on the main thread with the list from doInBackground.
            super.onPostExecute(matchDetails);
        }
    }
}
