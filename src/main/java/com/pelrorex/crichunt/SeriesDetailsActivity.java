/*
 * Shows the matches of one cricket series, which is opened with "title" and "link" extras.
 * onCreate loads the banner and interstitial ads, sets up an empty list and a spinner, and then
 * starts DetailsParser. On a worker thread, DetailsParser downloads the link page with Jsoup and
 * turns each match block into a SeriesDetails row. Each row is posted to the adapter on the UI
 * thread as soon as it is built, so rows appear while parsing continues. When parsing ends,
 * onPostExecute hides the spinner and shows either the list or the no-item text.
 */
package com.pelrorex.crichunt;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrorex.crichunt.adapters.SeriesDetailsAdapter;
import com.pelrorex.crichunt.models.SeriesDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SeriesDetailsActivity extends AppCompatActivity {
    /**
     * Comes from the "link" extra and is null when that extra is absent; the parser then returns
     * an empty list and the no-item text appears.
     */
    String link = "";
    String pageTitle = "";
    ProgressBar pb;
    TextView title,noItemText;
    RecyclerView recyclerView;
    SeriesDetailsAdapter adapter;
    String TAG = "seriesDetailsTag";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Common.showInterstitial(SeriesDetailsActivity.this);
        pageTitle = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("link");
        Log.d("notWorking", "onCreate: link = "+link);
        title = findViewById(R.id.title);
        title.setText(pageTitle);
        recyclerView = findViewById(R.id.seriesDetailsRv);
        // The adapter owns this empty list, and the parser appends to it one row at a time through
        // addItem.
        adapter = new SeriesDetailsAdapter(SeriesDetailsActivity.this,new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(SeriesDetailsActivity.this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        pb = findViewById(R.id.progressBar);
        noItemText = findViewById(R.id.noItemText);



        // Starts in the loading state; onPostExecute later hides the spinner and chooses between
        // the list and the no-item text.
        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        // The string argument is ignored, because doInBackground reads the link field directly.
        new DetailsParser().execute("");
    }



    /**
     * Runs the network fetch and HTML parsing off the main thread and hands the finished rows back
     * to onPostExecute.
     */
    public class DetailsParser extends AsyncTask<String,Void, List<SeriesDetails>> {
        @Override
        protected List<SeriesDetails> doInBackground(String... strings) {
            Log.d(TAG, "doInBackground: ");

            List<SeriesDetails> list = new ArrayList<>();

            String url = link;
            if (url==null) {return list;}

            try {
                Document doc = Jsoup.connect(url).get();
                // The two element lists are paired by index, so the i-th time block is read as the
                // time of the i-th match block, and the page must list both in the same order.
                Elements matchElements = doc.getElementsByClass("cb-col-60 cb-col cb-srs-mtchs-tm");
                Elements timeElements = doc.getElementsByClass("cb-col-40 cb-col cb-srs-mtchs-tm");
                for (int i = 0; i < matchElements.size(); i++){
                    // Re-parsing the single block as its own document limits the class searches
                    // below to that match, so text from other matches is not mixed in.
                    Document parseDoc = Jsoup.parse(matchElements.get(i).toString());
                    String venue = parseDoc.getElementsByClass("text-gray").text();
                    String match = parseDoc.getElementsByClass("text-hvr-underline").text();
                    String result = parseDoc.getElementsByClass("cb-text-complete").text();

                    Document parseTimeStampDoc = Jsoup.parse(timeElements.get(i).toString());
                    Elements timeStampSpans = parseTimeStampDoc.getElementsByTag("span");
                    Log.d(TAG, "doInBackground: span size = "+timeStampSpans.size());

                    // Only the first span's "timestamp" attribute is read; if the block has no
                    // span, the exception that follows is caught below and ends the loop.
                    String timeStampString = timeStampSpans.first().attr("timestamp");


                    // Elements.text() gives an empty string when no element matched, so a match
                    // with no completed result gets this placeholder.
                    if (result == null || result.isEmpty()) result = "not started yet";


                    String date;

                    Log.d(TAG, "doInBackground: title = "+match);
                    Log.d(TAG, "doInBackground: venue = "+venue);
                    Log.d(TAG, "doInBackground: result = "+result);
                    Log.d(TAG, "doInBackground: time stamp = "+timeStampString);

                    if (timeStampString != null && !timeStampString.isEmpty()) {
                        // The attribute is read as epoch milliseconds; a value that is not a
                        // number throws, and the catch below stops the loop.
                        Date d = new Date(Long.parseLong(timeStampString));

                        // The date is formatted in US English and in the device's default time
                        // zone: short month, two-digit day, short weekday, then 12-hour time with
                        // AM/PM.
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, EEE hh:mm a", Locale.US);
                        date = formatter.format(d);
                        Log.d(TAG, "doInBackground: date = "+date);
                    }
                    else {
                        date = "";
                        Log.d(TAG, "doInBackground: date = timeStamp was null");
                    }

                    SeriesDetails details = new SeriesDetails();

                    details.setMatch(match);
                    details.setTime(date);
                    details.setVenue(venue);
                    details.setResult(result);

                    // Adapter changes and notifyDataSetChanged must run on the main thread, but
                    // doInBackground runs on a worker thread, so each row is posted over.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addItem(details);
                        }
                    });
                    // The same object also goes into the local list; onPostExecute uses this list
                    // only to decide what to show.
                    list.add(details);

                    Log.d(TAG, "doInBackground: loop ended\n\n\n");

                }

            } catch (Exception e) {
                // Any failure, whether from the network, the parsing or the pairing, ends the
                // loop; rows added before it stay on screen and in the returned list.
                Log.d(TAG, "doInBackground: Error = "+e.getMessage());
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<SeriesDetails> list) {
            super.onPostExecute(list);
            pb.setVisibility(View.GONE);
            // An empty list, from a null link, a failure before the first row or a page with no
            // matches, shows the no-item text instead of the list.
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemText.setVisibility(View.GONE);
            }
            else {
                recyclerView.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            }
        }
    }
}
