/*
 * Shows one news article. A background task loads the page at the "url" extra, pulls the headline
 * and body paragraphs with Jsoup using class names from Constants, and then reveals the text
 * views. Until the task finishes, only the progress bar is visible. It also loads a banner ad and
 * advances the shared interstitial counter.
 */
package com.pelrorex.crichunt;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrorex.crichunt.models.News;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class NewsDetailsActivity extends AppCompatActivity {

    String TAG="newsDetailsTAG";
    String url;
    ProgressBar progressBar;
    TextView description,cricketText,title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);



        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Must be set before the task starts, because doInBackground reads this field.
        url=getIntent().getStringExtra("url");


        Common.showInterstitial(this);
        progressBar=findViewById(R.id.progressBar);
        cricketText=findViewById(R.id.cricketTitle);
        title=findViewById(R.id.title);
        description=findViewById(R.id.description);
        progressBar.setVisibility(View.VISIBLE);
        cricketText.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        description.setVisibility(View.GONE);

        // The argument is ignored; doInBackground reads the url field instead.
        new SearchData().execute("");
    }
    /**
     * Inner class, so both steps can reach the activity's url field and views.
     */
    public class SearchData extends AsyncTask<String, Void, News> {


        @Override
        protected News doInBackground(String... details) {

            // Created before the fetch so that a failure still returns a News. This lets
            // onPostExecute hide the progress bar and show whatever fields were set.
            News news=new News();

            try {
                Document doc = Jsoup.connect(url).get();
                String titleText=doc.getElementsByClass(Constants.newsDetailsTitleClass).text();
                Elements paragraphs=doc.getElementsByClass(Constants.newsDetailsDescriptionClass);
                String descriptionText="";
                // Keeps only each paragraph's own text, dropping text inside child elements such
                // as links, and ends every paragraph with a newline. For example, paragraphs "A"
                // and "B" give "A\nB\n".
                for (int i=0; i<paragraphs.size(); i++){
                    descriptionText=descriptionText+paragraphs.get(i).ownText()+"\n";
                }
                Log.d(TAG, "doInBackground: title = "+titleText);
                Log.d(TAG, "doInBackground: description = "+descriptionText);
                news.setTitle(titleText);
                news.setDescription(descriptionText);
            }
            catch (Exception e){
                Log.d(TAG, "doInBackground: error = "+e.getMessage());
            }
            return news;
        }

        @Override
        protected void onPostExecute(News news) {
            super.onPostExecute(news);
            // Runs on the main thread, so the views can be changed here.
            progressBar.setVisibility(View.GONE);
            cricketText.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            title.setText(news.getTitle());
            description.setText(news.getDescription());
        }
    }
}
