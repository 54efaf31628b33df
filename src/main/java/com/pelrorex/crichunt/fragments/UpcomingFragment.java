/*
 * Shows upcoming international matches as a list. It reuses the shared Constants.upcomings list
 * when that list has entries, and otherwise scrapes the match pages in a background task.
 * onCreateView builds the views and an empty adapter, and onResume calls loadRv each time the
 * fragment resumes. loadRv cancels any earlier scrape and clears the rows, then either shows the
 * cached list or starts SearchData. SearchData adds each row on the UI thread as soon as it is
 * parsed, and its onPostExecute hides the spinner and picks between the list and the empty text.
 * Tapping a row opens the details screen with the row's values as extras.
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
import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.UpcomingDetailsActivity;
import com.pelrorex.crichunt.adapters.UpcomingAdapter;
import com.pelrorex.crichunt.models.Upcoming;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpcomingFragment extends Fragment {
    String TAG = "upcomingTag";
    UpcomingAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar pb;
    TextView noItem;
    /**
     * Holds the last scrape started by loadRv, so the next call can cancel it before reloading.
     */
    AsyncTask<String, Void, List<Upcoming>> searchData;

    /**
     * The list page of upcoming matches; each match's own page is fetched later from links found
     * here.
     */
    String url = Constants.baseUrl + "/cricket-match/live-scores/upcoming-matches";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);

        recyclerView = view.findViewById(R.id.upcomingRv);
        pb = view.findViewById(R.id.progressBar);
        noItem = view.findViewById(R.id.noItemText);
        // The empty text stays hidden until a finished scrape returns no matches, and the spinner
        // shows until the cache is used or the scrape ends.
        noItem.setVisibility(View.GONE);

        pb.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with no rows; loadRv and SearchData fill it later.
        adapter = new UpcomingAdapter(getContext(), new ArrayList<Upcoming>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new UpcomingAdapter.onItemClickListener() {

            @Override
            public void onItemClick(Upcoming upcoming) {
                // Only tournament, match, timestamp and venue reach the details screen; the date
                // text, time text and match link are not passed.
                Intent i = new Intent(getContext(), UpcomingDetailsActivity.class);
                i.putExtra("tournament",upcoming.getTournament());
                i.putExtra("match",upcoming.getMatch());
                i.putExtra("timeStamp",upcoming.getTimeStamp());

                i.putExtra("venue",upcoming.getVenue());

                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so coming back to the fragment reloads the list, from the cache if
        // it has entries.
        loadRv();
    }

    private void loadRv() {
        // A scrape from an earlier resume stops adding rows, and the rows shown so far go, so that
        // this load replaces them rather than adding to them.
        if (searchData != null) searchData.cancel(false);
        adapter.addList(new ArrayList<Upcoming>());
        // A non-empty shared list, which DataParserService fills, is shown at once with no network
        // call.
        if (Constants.upcomings.size()>0) {
            pb.setVisibility(View.GONE);
            adapter.addList(Constants.upcomings);
        } else {
            // The "" argument is ignored, because doInBackground reads the url field.
            searchData = new SearchData().execute("");
        }
    }

    /**
     * Scrapes the list page and then each match's scorecard page, one after another. Each row goes
     * to the adapter as soon as it is built, so rows appear before the whole scrape ends.
     */
    public class SearchData extends AsyncTask<String,Void,List<Upcoming>> {

        @Override
        protected List<Upcoming> doInBackground(String... strings) {
            Log.d(TAG, "doInBackground: ");
            List<Upcoming> upcomings = new ArrayList<>();

            try {
                Document document = Jsoup.connect(url).get();
                Elements international = new Elements();

                Elements body = document.getElementsByClass("cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main");

                for(int i=0;i<body.size();i++){
                    // Only blocks whose ng-show value marks the international tab are kept; blocks
                    // for other tabs are dropped.
                    if (body.get(i).attr("ng-show").equals("active_match_type == 'international-tab'")){
                        international.add(body.get(i));
                    }
                }

                for (int i=0;i<international.size();i++){
                    // Reparsing the block as its own document keeps the lookups below inside this
                    // one tournament.
                    Document tournamentBlock = Jsoup.parse(international.get(i).toString());

                    // text() on the matched set joins the text of every header and gives "" when
                    // there is none, so a block without a header still yields its matches.
                    String tournament = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").text();

                    Elements matches = tournamentBlock.getElementsByClass("cb-mtch-lst cb-col cb-col-100 cb-tms-itm");
                    for (int j=0;j<matches.size();j++) try {

                        Document matchBlock = Jsoup.parse(matches.get(j).toString());

                        String match = matchBlock.getElementsByClass("text-hvr-underline text-bold").attr("title");
                        // attr() reads the first matched link that has the attribute; with none,
                        // match is "" and matchUrl is the base address alone.
                        String matchUrl = Constants.baseUrl + matchBlock.getElementsByClass("text-hvr-underline text-bold").attr("href");

                        Log.d(TAG, "doInBackground: tournament = " + tournament);
                        Log.d(TAG, "doInBackground: match title = " + match);
                        Log.d(TAG, "doInBackground: match link = " + matchUrl);

                        // Swapping the path segment turns the match link into the scorecard page,
                        // which is where date, time and venue are read from. A failed request
                        // here skips this match.
                        Document scoreCardDoc = Jsoup.connect(matchUrl.replace("live-cricket-scores","live-cricket-scorecard")).get();

                        Elements info = scoreCardDoc.getElementsByClass("cb-nav-subhdr cb-font-12");
                        String detailsElementText = info.first().text();

                        String[] timeNdate = detailsElementText.split("Time:");
                        // Example: the text "A B Time: c, d" splits on "Time:" into "A B " and "
                        // c, d"; cutting the last piece at its first comma gives " c", leading
                        // space kept. Without "Time:", the whole text up to its first comma is
                        // used.
                        String date = timeNdate[timeNdate.length - 1].split(",")[0];

                        String time = "";
                        long millis = 0;
                        Elements scheduleDate = scoreCardDoc.getElementsByTag("span");

                        Iterator<Element> it1 = scheduleDate.iterator();

                        while(it1.hasNext()){
                            Element element = it1.next();
                            // toString() includes a span's inner HTML, so every span holding the
                            // marker is visited, and the last one with a timestamp sets time and
                            // millis.
                            if (element.toString().contains("schedule-date")){

                                time = element.attr("timestamp");

                                // A span without the attribute, such as one around the marked
                                // span, gives "" and is passed over.
                                if (!time.isEmpty()) {

                                    // The attribute is read as epoch milliseconds, and a
                                    // non-numeric value throws and skips the match. With no such
                                    // span, time stays "" and millis stays 0.
                                    millis = Long.parseLong(time);

                                    Date date1 = new Date(millis);

                                    // Defining the date format
                                    DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);

                                    // Format the date variable with the date format
                                    time = dateFormat.format(date1);

                                }
                            }
                        }

                        String venue = "";
                        Elements venueNode = scoreCardDoc.getElementsByTag("a");
                        Iterator<Element> it2 = venueNode.iterator();

                        while(it2.hasNext()){
                            Element element = it2.next();
                            // The last anchor marked as the location gives the venue; with none,
                            // venue stays "".
                            if(element.attr("itemprop").equals("location")){
                                venue = element.attr("title");
                            }
                        }

                        Log.d(TAG, "doInBackground: details element text = " + date);

                        Log.d(TAG, "doInBackground: time = " + time);

                        Log.d(TAG, "doInBackground: venue = " + venue);

                        Log.d(TAG, "doInBackground: time in millis = " + millis);

                        Log.d(TAG, "doInBackground: loop ended");


                        Upcoming upcoming = new Upcoming();
                        upcoming.setTournament(tournament);
                        upcoming.setMatch(match);
                        upcoming.setMatchLink(matchUrl);
                        upcoming.setDate(date);
                        upcoming.setTime(time);
                        upcoming.setVenue(venue);
                        upcoming.setTimeStamp(millis);

                        // The row is posted to the UI thread, because the adapter and its views
                        // may only change there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The cancel check drops rows from a scrape that a newer loadRv
                                // has replaced, so they do not join the newer list.
                                if (!isCancelled()) adapter.addItem(upcoming);
                            }
                        });


                        // The returned list is used only to choose what onPostExecute shows.
                        upcomings.add(upcoming);

                    } catch (Exception e) {
                        // A match whose scorecard page fails or lacks its header is skipped, and
                        // the next match is read.
                        Log.d(TAG, "doInBackground: match skipped = " + e.getMessage());
                    }

                }

            }catch (Exception e){
                // An exception here, such as a failed list page, stops parsing any further
                // matches. Matches already added stay in the adapter and in the returned list.
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }

            return upcomings;
        }

        @Override
        protected void onPostExecute(List<Upcoming> upcomingList) {
            super.onPostExecute(upcomingList);

            // The spinner is hidden here only after the whole scrape is done. A cancelled task
            // never reaches this method, because AsyncTask calls onCancelled instead.
            pb.setVisibility(View.GONE);

            if (upcomingList.size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                noItem.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noItem.setVisibility(View.VISIBLE);
            }

        }
    }

}
