/*
 * Lists cricket series, taken from the cached Constants.series list when it has entries or scraped
 * from the schedule page. Each onResume first makes sure Common.enable holds "enable", then loadRv
 * cancels any earlier SeriesParser, clears the adapter and either shows the cache or starts a new
 * parser. The parser reads each series link's title and href and posts each Series to the adapter
 * as it is built. onPostExecute then chooses between the list and the empty-state text. A tap
 * opens series details when fType is "upcoming" and the points table otherwise.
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

import com.pelrorex.crichunt.Common;
import com.pelrorex.crichunt.Constants;
import com.pelrorex.crichunt.PointsTableActivity;
import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.SeriesDetailsActivity;
import com.pelrorex.crichunt.adapters.SeriesAdapter;
import com.pelrorex.crichunt.models.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SeriesFragment extends Fragment {
    RecyclerView recyclerView;
    ProgressBar pb;
    SeriesAdapter adapter;
    /**
     * fType is read back from the arguments bundle in onCreateView; only "upcoming" is tested for,
     * in the click handler.
     */
    String fType;
    TextView noItemText;
    String TAG = "seriesTag";
    AsyncTask<String, Void, List<Series>> seriesParser;


    /**
     * The system re-creates the fragment with this constructor and its arguments.
     */
    public SeriesFragment() {
    }

    public SeriesFragment(String fType) {

        this.fType = fType;
        Bundle arguments = new Bundle();
        arguments.putString("fType", fType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_series, container, false);
        fType = getArguments().getString("fType");

        recyclerView = v.findViewById(R.id.seriesRv);
        noItemText = v.findViewById(R.id.noItemText);
        pb = v.findViewById(R.id.progressBar);
        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new SeriesAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SeriesAdapter.onItemClickListener() {
            @Override
            public void onItemClick(Series series) {

                if (fType.equals("upcoming")) {
                    Intent a = new Intent(getContext(), SeriesDetailsActivity.class);
                    a.putExtra("title", series.getName());
                    a.putExtra("link", series.getLink());
                    startActivity(a);
                } else {
                    Intent intent = new Intent(getContext(), PointsTableActivity.class);
                    intent.putExtra("title",series.getName());
                    // For example, base URL + "/x/matches" becomes base URL + "/x/points-table".
                    // Every occurrence is replaced, and a link without "/matches" opens unchanged.
                    intent.putExtra("link",series.getLink().replace("/matches",
                            "/points-table"));
                    startActivity(intent);
                }

            }
        });


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // A new value is posted only when the current one differs, so the value is not set
            // again needlessly. If reading the value throws, it is posted anyway. postValue
            // delivers the value later, on the main thread.
            if (!Objects.equals(Common.enable.getValue(), "enable")) {
                Common.enable.postValue("enable");
            }
        } catch (Exception e) {
            Common.enable.postValue("enable");
        }

        loadRv();
    }

    private void loadRv() {
        // A scrape from an earlier resume stops adding rows, and the rows shown so far go, so that
        // this load replaces them rather than adding to them.
        if (seriesParser != null) seriesParser.cancel(false);
        adapter.addList(new ArrayList<>());
        // A non-empty cache skips the fetch. Because onPostExecute then never runs, the progress
        // bar is hidden here.
        if (Constants.series.size() > 0) {
            pb.setVisibility(View.GONE);
            adapter.addList(Constants.series);
        } else
            seriesParser = new SeriesParser().execute("");
    }

    public class SeriesParser extends AsyncTask<String, Void, List<Series>> {

        @Override
        protected List<Series> doInBackground(String... strings) {
            List<Series> seriesList = new ArrayList<>();
            try {

                String url = Constants.baseUrl + "/cricket-schedule/series";
                Document doc = Jsoup.connect(url).get();
                Elements seriesElements = doc.getElementsByClass("text-black text-hvr-underline");

                // Each matched anchor becomes one Series, in page order. A failure stops the loop,
                // and the series already posted stay on screen.
                for (int i = 0; i < seriesElements.size(); i++) {
                    String title = seriesElements.get(i).attr("title");
                    String link = seriesElements.get(i).attr("href");
                    link = Constants.baseUrl + link;
                    Log.d(TAG, "doInBackground: title = " + title);
                    Log.d(TAG, "doInBackground: link = " + link);

                    // Text before "Matches" becomes the name and text after it becomes the date.
                    // "A Matches B" gives name "A " and date " B". A title without "Matches", or
                    // one ending with it, has no split[1], and its date is "".
                    String[] split = title.split("Matches");
                    final Series series = new Series();
                    series.setName(split[0]);
                    series.setDate(split.length > 1 ? split[1] : "");
                    series.setLink(link);

                    // The adapter changes only on the UI thread. The isCancelled check drops rows
                    // from a task that a later loadRv has cancelled.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCancelled()) adapter.addItem(series);
                        }
                    });
                    // Only the size of this list matters afterwards, to decide the empty state in
                    // onPostExecute.
                    seriesList.add(series);
                }

            } catch (Exception e) {
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }
            return seriesList;
        }


        @Override
        protected void onPostExecute(List<Series> seriesList) {
            super.onPostExecute(seriesList);
            // AsyncTask does not call onPostExecute for a cancelled task, so only the latest load
            // toggles these views.
            pb.setVisibility(View.GONE);
            if (seriesList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            }

        }
    }
}
