/*
 * Downloads the page named by the "link" intent extra and turns every points table on it into rows
 * for a RecyclerView, parsing with Jsoup inside a background AsyncTask. onCreate shows the title,
 * requests the ads, attaches an empty adapter and shows the spinner before it starts PointsParser,
 * because the parser writes into that adapter while it runs. Each heading row and team row is both
 * added to a local list and posted to the adapter on the UI thread as soon as it is built, so rows
 * appear one by one. onPostExecute only looks at the list's size to choose between showing the
 * list and showing the "no items" text.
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
import com.pelrorex.crichunt.adapters.PointsTableAdapter;
import com.pelrorex.crichunt.models.PointsTable;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PointsTableActivity extends AppCompatActivity {

    /**
     * Filled from the intent in onCreate before the task starts, and read by PointsParser on its
     * background thread.
     */
    String link = "";
    ProgressBar pb;
    RecyclerView recyclerView;
    TextView noItemText;
    TextView pageTitleText;
    PointsTableAdapter adapter;
    String TAG = "pointTableTag";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_table);

        //Admob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Common.showInterstitial(this);

        String title = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("link");

        pageTitleText = findViewById(R.id.pageTitleText);
        pageTitleText.setText(title);

        recyclerView = findViewById(R.id.pointsTableRv);
        pb = findViewById(R.id.progressBar);
        noItemText = findViewById(R.id.noItemText);

        // The adapter starts empty and is attached before parsing, because PointsParser calls
        // addItem on it for each row rather than handing over a finished list.
        adapter = new PointsTableAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(PointsTableActivity.this));
        recyclerView.setAdapter(adapter);

        // The empty-state text stays hidden and the spinner spins until onPostExecute knows
        // whether any row was found.
        noItemText.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);

        //parsing
        new PointsParser().execute("");


    }

    /**
     * Runs the download and parse off the main thread; its String parameter is not read.
     */
    public class PointsParser extends AsyncTask<String,Void, List<PointsTable>> {


        @Override
        protected List<PointsTable> doInBackground(String... voids) {
            // This list mirrors what is posted to the adapter; afterwards only its size is used.
            List<PointsTable> tableList = new ArrayList<>();

            try {
                Document doc = Jsoup.connect(link).get();


                // Each element matched by this class string is handled as a separate table, and
                // its heading row comes first, followed by its team rows.
                Elements tables = doc.getElementsByClass("table cb-srs-pnts");
                for (int j = 0; j < tables.size(); j++) {
                    // first() returns null when no left-aligned header cell exists, so text()
                    // throws and the outer catch ends the whole parse at that table.
                    String head = tables.get(j).select("th.cb-srs-pnts-th.text-left").first().text();
                    // The row is final so the Runnable below can capture it; setIsTableHead(true)
                    // marks it as a section heading rather than a team.
                    final PointsTable pointsTable = new PointsTable();
                    pointsTable.setIsTableHead(true);
                    pointsTable.setHead(head);
                    tableList.add(pointsTable);

                    // Adapter changes must happen on the main thread, so each row is posted there
                    // instead of being added from doInBackground.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addItem(pointsTable);
                        }
                    });

                    Log.d(TAG, "doInBackground: head = " + head);

                    // Only the first tbody of each table is read.
                    Elements rows = tables.get(j).select("tbody").first().getElementsByTag("tr");
                    for (int k = 0; k < rows.size(); k++) {
                        // toString gives the row's outer HTML, so only rows whose tag opens with a
                        // class attribute count as team rows; a bare "<tr>" row is skipped.
                        if (rows.get(k).toString().startsWith("<tr class")) {
                            // At least eight td cells are needed; a shorter row throws on the
                            // index and the outer catch stops parsing there.
                            Elements cells = rows.get(k).getElementsByTag("td");
                            String team = cells.get(0).getElementsByClass("cb-col cb-col-84").text();
                            // Elements.attr returns "" when there is no img, so the link is then
                            // just Constants.baseUrl.
                            String teamFlagLink = Constants.baseUrl + cells.get(0).getElementsByTag("img").attr("src");

                            // Cells 1 to 7 are taken in order as matches, won, lost, tied, no
                            // result, points and net run rate.
                            String mat = cells.get(1).text();
                            String won = cells.get(2).text();
                            String lost = cells.get(3).text();
                            String tied = cells.get(4).text();
                            String nr = cells.get(5).text();
                            String pts = cells.get(6).text();
                            String nrr = cells.get(7).text();

                            final PointsTable teamRow = new PointsTable();
                            // Each team row also carries its table's heading text.
                            teamRow.setHead(head);
                            teamRow.setIsTableHead(false);
                            teamRow.setTeam(team);
                            teamRow.setTeamFlagLink(teamFlagLink);
                            teamRow.setMat(mat);
                            teamRow.setWon(won);
                            teamRow.setLost(lost);
                            teamRow.setTied(tied);
                            teamRow.setNr(nr);
                            teamRow.setPts(pts);
                            teamRow.setNrr(nrr);

                            tableList.add(teamRow);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.addItem(teamRow);
                                }
                            });

                            Log.d(TAG, "doInBackground: team = " + team);
                            Log.d(TAG, "doInBackground: team flag = " + teamFlagLink);
                            Log.d(TAG, "doInBackground: mat = " + mat);
                            Log.d(TAG, "doInBackground: won = " + won);
                            Log.d(TAG, "doInBackground: lost = " + lost);
                            Log.d(TAG, "doInBackground: tied = " + tied);
                            Log.d(TAG, "doInBackground: nr = " + nr);
                            Log.d(TAG, "doInBackground: pts = " + pts);
                            Log.d(TAG, "doInBackground: nrr = " + nrr);
                            Log.d(TAG, "doInBackground: -------------------------");
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure ends parsing, but the rows already collected are returned, and those
                // already posted stay in the adapter, so a partial table can still show.
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }
            return tableList;
        }

        /**
         * Runs on the main thread once doInBackground returns; the adapter already holds the rows,
         * so only visibility changes here.
         */
        @Override
        protected void onPostExecute(List<PointsTable> pointsTables) {
            super.onPostExecute(pointsTables);
            pb.setVisibility(View.GONE);
            if (pointsTables.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noItemText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noItemText.setVisibility(View.VISIBLE);
            }
        }
    }

}
