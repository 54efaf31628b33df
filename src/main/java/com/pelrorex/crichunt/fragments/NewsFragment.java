/*
 * Lists the latest cricket news in a RecyclerView, using the shared Constants.newsList as its
 * source. On every resume it posts "enable" through Common.enable and calls loadRv. loadRv shows
 * the list straight away when it has entries; otherwise it shows the progress bar and runs
 * SearchData. SearchData scrapes the news page with jsoup on a background thread and pairs three
 * class-matched element lists by index into News items, which onPostExecute hands to the adapter.
 * Tapping an item opens NewsDetailsActivity with that item's link.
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
import com.pelrorex.crichunt.NewsDetailsActivity;
import com.pelrorex.crichunt.R;
import com.pelrorex.crichunt.adapters.NewsAdapter;
import com.pelrorex.crichunt.models.News;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class NewsFragment extends Fragment {


    RecyclerView recyclerView;
    NewsAdapter adapter;

    TextView noItemText;
    ProgressBar progressBar;
    String TAG = "newsTag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news,container,false);

        recyclerView = view.findViewById(R.id.newsRv);
        noItemText = view.findViewById(R.id.noItemText);
        progressBar = view.findViewById(R.id.progressBar);


        recyclerView.setVisibility(View.GONE);
        noItemText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts on Constants.newsList, so cached items can show without a fetch.
        adapter = new NewsAdapter(getContext(), Constants.newsList);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new NewsAdapter.onItemClickListener() {
            @Override
            public void onItemClick(News news) {
                Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
                // NewsDetailsActivity receives the article address under the "url" key.
                intent.putExtra("url",news.getLink());
                startActivity(intent);
            }
        });


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        Common.enable.postValue("enable");
        // Runs on every resume, so visibility is reset and the cache is checked each time the
        // fragment returns.
        loadRv();
    }

    public void loadRv(){

        // A non-empty cache skips the network entirely.
        if(Constants.newsList.size() > 0){

            progressBar.setVisibility(View.GONE);
            noItemText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addList(Constants.newsList);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            noItemText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            new SearchData().execute("");
        }

    }


    public class SearchData extends AsyncTask<String, Void, ArrayList<News>> {


        @Override
        protected ArrayList<News> doInBackground(String... strings) {

            ArrayList<News> list = new ArrayList<>();

            try {

                // The parsed page is kept in Constants.document, where other code can reach it.
                Constants.document = Jsoup.connect(Constants.baseUrl + "/cricket-news/latest-news").get();
                Elements newsItemDivs = Constants.document.getElementsByClass(Constants.newsClass);
                Elements newsAnchor = Constants.document.getElementsByClass(Constants.newsAnchorClass);
                Elements descriptions = Constants.document.getElementsByClass(Constants.newsDescriptionClass);

                // The item, anchor and description lists are read at the same index i. If anchors
                // or descriptions run short, get(i) throws and the items built so far are
                // returned.
                for(int i=0;i<newsItemDivs.size(); i++){

                    // The href is joined onto baseUrl, so an href of "/news/1" becomes baseUrl +
                    // "/news/1".
                    String link = Constants.baseUrl + newsAnchor.get(i).attr("href");
                    String title = newsAnchor.get(i).attr("title");
                    // ownText keeps only the element's direct text, leaving out text inside its
                    // child elements.
                    String description = descriptions.get(i).ownText();

                    Log.d(TAG, "doInBackground: link = " + link);
                    Log.d(TAG, "doInBackground: title = " + title );
                    Log.d(TAG, "doInBackground: desc = " + description + "\n\n");

                    News news = new News();
                    news.setTitle(title);
                    news.setDescription(description);
                    news.setLink(link);

                    list.add(news);

                }





            }
            catch (Exception e){

                // Errors are logged and swallowed; the caller sees an empty or partial list.
                Log.d(TAG, "doInBackground: error = " + e.getMessage());
            }


            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<News> list) {
            super.onPostExecute(list);

            // Hidden in both branches, since the fetch is over either way.
            progressBar.setVisibility(View.GONE);
            if(list != null && list.size() > 0){

                noItemText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                adapter.addList(list);

            }
            else {
                // An empty result, as after a failed fetch, shows the no-item text.
                noItemText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

}
