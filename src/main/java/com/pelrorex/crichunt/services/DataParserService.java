/*
 * A started service that scrapes five kinds of cricket data (news, live matches, upcoming matches,
 * series and recent matches) into static lists on Constants, which screens such as
 * UpcomingFragment read. onStartCommand starts one task of each parser with execute. Each parser
 * fetches a page with Jsoup in doInBackground, collects model objects and returns them, even if it
 * returns early after a failure. Its onPostExecute stores a non-empty list in its Constants field.
 * An empty list schedules a new instance of the same parser after two seconds, and this repeats
 * until that parser returns something. RecentParser and LiveParser read match cards the same way,
 * by span position, and UpcomingParser matches the scrape in UpcomingFragment.
 */
package com.pelrorex.crichunt.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.pelrorex.crichunt.Constants;
import com.pelrorex.crichunt.models.News;
import com.pelrorex.crichunt.models.RecentMatches;
import com.pelrorex.crichunt.models.Series;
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

public class DataParserService extends Service {

    String TAG = "MyServiceTAG";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each call starts a new task instance, since an AsyncTask can run only once. The ""
        // argument is ignored by every parser.
        new NewsParser().execute("");
        new LiveParser().execute("");
        new UpcomingParser().execute("");
        new SeriesParser().execute("");
        new RecentParser().execute("");


        // START_NOT_STICKY means the system does not restart the service after killing it. The
        // parsers repeat only through their own retries.
        return START_NOT_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }


    /**
     * Reads finished international matches from the recent-matches page, one model per match card,
     * grouped under each tournament's name and link.
     */
    public class RecentParser extends AsyncTask<String,Void,List<RecentMatches>> {
        @Override
        protected List<RecentMatches> doInBackground(String... strings) {

            List<RecentMatches> recent = new ArrayList<>();

            try {

                Document document = Jsoup.connect(Constants.baseUrl + "/cricket-match/live-scores/recent-matches").get();

                Elements matchMainBlocks = document.getElementsByClass("cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main");
                Elements mainTournaments = new Elements();

                for (int i = 0; i <matchMainBlocks.size() ; i++) {
                    // Only blocks whose ng-show value marks the international tab are kept.
                    if (matchMainBlocks.get(i).attr("ng-show").equals("active_match_type == 'international-tab'")){
                        mainTournaments.add(matchMainBlocks.get(i));
                    }
                }

                for (int i = 0; i <mainTournaments.size() ; i++) try {
                    Document tournamentBlock = Jsoup.parse(mainTournaments.get(i).toString());

                    // A block without this header makes first() return null, and text() then
                    // throws, skipping the block.
                    String tournament = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().text();

                    // The href of the first anchor inside the header forms the tournament link.
                    // With no anchor, the path is "" and tourLink is the base address plus
                    // "/matches".
                    String tourPath = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().select("a").attr("href");

                    String tourLink = Constants.baseUrl + tourPath + "/matches";

                    Log.d("NewInvention", "doInBackground: tourlink = " + tourLink);

                    Elements matches = tournamentBlock.getElementsByClass("cb-mtch-lst cb-col cb-col-100 cb-tms-itm");

                    for (int j = 0; j <matches.size() ; j++) try {

                        Document matchBlock = Jsoup.parse(matches.get(j).toString());


                        // A card without this title header throws here and is skipped.
                        String match = matchBlock.getElementsByClass("cb-lv-scr-mtch-hdr inline-block").first().text();

                        Elements spans = matchBlock.getElementsByTag("span");

                        // The fields are read by span position: type at 0, timestamp at 4, venue
                        // at 5. A card with fewer than six spans throws and is skipped.
                        String type = spans.get(0).text();
                        // Takes the 13 characters at positions 15 to 27 of span 4's outer HTML and
                        // stores them as an unparsed string. If that HTML is shorter than 28
                        // characters, the call throws and the card is skipped.
                        String timeStamp = spans.get(4).toString().substring(15,28);
                        String venue = spans.get(5).text();

                        String team1 = "";
                        String team2 = "";
                        String scoreCardUrl = "";
                        String result = "";

                        try {
                            // team1 tries the bowling-side class first, then the batting side,
                            // then "-"; team2 tries them in the reverse order. When only one of
                            // the two classes is present, both teams get that same name.
                            team1 = matchBlock.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                        } catch (Exception e1){
                            try {
                                team1 = matchBlock.getElementsByClass("cb-hmscg-bat-txt").first().text();
                            } catch (Exception e2){
                                team1 = "-";
                            }
                        }

                        try {
                            team2 = matchBlock.getElementsByClass("cb-hmscg-bat-txt").first().text();
                        } catch (Exception e1){
                            try {
                                team2 = matchBlock.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                            } catch (Exception e2){
                                team2 = "-";
                            }
                        }

                        // Joins the text of every completed-result element, or gives "" if there
                        // is none. A missing result does not skip the card.
                        result = matchBlock.getElementsByClass("cb-text-complete").text();

                        // A card without a scorecard link throws and is skipped.
                        scoreCardUrl = Constants.baseUrl + matchBlock.getElementsByClass("cb-text-link cb-mtch-lnks").first().attr("href");

                        RecentMatches recentMatches = new RecentMatches();

                        recentMatches.setTournament(tournament);

                        recentMatches.setTourLink(tourLink);

                        recentMatches.setMatch(match);

                        recentMatches.setType(type);

                        recentMatches.setTimeStamp(timeStamp);

                        recentMatches.setVenue(venue);

                        recentMatches.setTeam1(team1);

                        recentMatches.setTeam2(team2);

                        recentMatches.setResult(result);

                        recentMatches.setScoreCardUrl(scoreCardUrl);

                        recent.add(recentMatches);

                    } catch (Exception e) {
                        // A card without an expected element is skipped, and the next card is read.
                        Log.d(TAG, "doInBackground: match skipped = " + e.getMessage());
                    }
                } catch (Exception e) {
                    // A block without its header is skipped, and the next block is read.
                    Log.d(TAG, "doInBackground: tournament skipped = " + e.getMessage());
                }

            } catch (Exception e) {
            }

            // A failed page leaves the list with the matches parsed so far. An empty list here
            // triggers the retry below.
            return recent;
        }

        @Override
        protected void onPostExecute(List<RecentMatches> recent) {
            super.onPostExecute(recent);

            // The timer's onFinish fires after 2000 ms, and its 1000 ms ticks do nothing. A new
            // parser then repeats the whole scrape, so a page that keeps failing is retried every
            // two seconds with no limit.
            if (recent.size()==0 ){

                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        new RecentParser().execute("");
                    }
                }.start();

            } else {
                // Replaces the shared list with this one, so readers see either the old list or
                // the new one, never a mix.
                Constants.recent = recent;
                Log.d(TAG, "doInBackground: recent size = " + Constants.recent.size());
            }

        }
    }

    /**
     * Reads the live-scores page into the same model as RecentParser. It keeps every main block,
     * not just the international ones, so all tournaments shown there are included.
     */
    public class LiveParser extends AsyncTask<String,Void,List<RecentMatches>> {
        @Override
        protected List<RecentMatches> doInBackground(String... strings) {

            List<RecentMatches> live = new ArrayList<>();

            try {

                Document document = Jsoup.connect(Constants.baseUrl + "/cricket-match/live-scores").get();

                Elements matchMainBlocks = document.getElementsByClass("cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main");

                for (int i = 0; i <matchMainBlocks.size() ; i++) try {
                    Document tournamentBlock = Jsoup.parse(matchMainBlocks.get(i).toString());

                    // A block without this header gives null from first(); text() then throws, and
                    // the block is skipped.
                    String tournament = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().text();

                    String tourPath = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").first().select("a").attr("href");

                    String tourLink = Constants.baseUrl + tourPath + "/matches";

                    Log.d("NewInvention", "doInBackground: tourlink = " + tourLink);

                    Elements matches = tournamentBlock.getElementsByClass("cb-mtch-lst cb-col cb-col-100 cb-tms-itm");

                    for (int j = 0; j <matches.size() ; j++) try {

                        Document matchBlock = Jsoup.parse(matches.get(j).toString());


                        String match = matchBlock.getElementsByClass("cb-lv-scr-mtch-hdr inline-block").first().text();

                        Elements spans = matchBlock.getElementsByTag("span");

                        String type = spans.get(0).text();
                        // Same positional span layout as RecentParser: a card with fewer than six
                        // spans, or a short span 4, is skipped.
                        String timeStamp = spans.get(4).toString().substring(15,28);
                        String venue = spans.get(5).text();

                        String team1 = "";
                        String team2 = "";
                        String scoreCardUrl = "";
                        String result = "";

                        try {
                            team1 = matchBlock.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                        } catch (Exception e1){
                            try {
                                team1 = matchBlock.getElementsByClass("cb-hmscg-bat-txt").first().text();
                            } catch (Exception e2){
                                team1 = "-";
                            }
                        }

                        try {
                            team2 = matchBlock.getElementsByClass("cb-hmscg-bat-txt").first().text();
                        } catch (Exception e1){
                            try {
                                team2 = matchBlock.getElementsByClass("cb-hmscg-bwl-txt").first().text();
                            } catch (Exception e2){
                                team2 = "-";
                            }
                        }

                        // The result falls back in order: live status text, then schedule text,
                        // then completed-result text. It stays "" if all three are absent.
                        result = matchBlock.getElementsByClass("cb-text-live").text();

                        if (result == null || result.isEmpty()){
                            result = matchBlock.getElementsByClass("cb-col-100 cb-col cb-schdl").text();
                        }
                        if (result == null || result.isEmpty()){
                            result = matchBlock.getElementsByClass("cb-text-complete").text();
                        }

                        // A card without a scorecard link throws here and is skipped.
                        scoreCardUrl = Constants.baseUrl + matchBlock.getElementsByClass("cb-text-link cb-mtch-lnks").first().attr("href");

                        RecentMatches recentMatches = new RecentMatches();

                        recentMatches.setTournament(tournament);

                        recentMatches.setTourLink(tourLink);

                        recentMatches.setMatch(match);

                        recentMatches.setType(type);

                        recentMatches.setTimeStamp(timeStamp);

                        recentMatches.setVenue(venue);

                        recentMatches.setTeam1(team1);

                        recentMatches.setTeam2(team2);

                        recentMatches.setResult(result);

                        recentMatches.setScoreCardUrl(scoreCardUrl);

                        live.add(recentMatches);

                    } catch (Exception e) {
                        // A card without an expected element is skipped, and the next card is read.
                        Log.d(TAG, "doInBackground: match skipped = " + e.getMessage());
                    }
                } catch (Exception e) {
                    // A block without its header is skipped, and the next block is read.
                    Log.d(TAG, "doInBackground: tournament skipped = " + e.getMessage());
                }

            } catch (Exception e) {
            }

            return live;
        }

        @Override
        protected void onPostExecute(List<RecentMatches> live) {
            super.onPostExecute(live);

            // An empty result, whether from no live matches or from a failed page, retries after
            // two seconds, so the retries go on while the page lists none.
            if (live.size()==0 ){

                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        new LiveParser().execute("");
                    }
                }.start();

            } else {
                // Only a non-empty result replaces the shared live list, so the last good list
                // stays in place during retries.
                Constants.live = live;
                Log.d(TAG, "doInBackground: Live size = " + Constants.live.size());
            }

        }
    }

    /**
     * The same scrape as UpcomingFragment.SearchData, without logging or adapter updates. Its
     * results reach screens only through Constants.upcomings, which the fragment shows when it has
     * entries.
     */
    public class UpcomingParser extends AsyncTask<String,Void,List<Upcoming>>{

        @Override
        protected List<Upcoming> doInBackground(String... strings) {
            List<Upcoming> upcomings = new ArrayList<>();

            try {
                Document document = Jsoup.connect(Constants.baseUrl + "/cricket-match/live-scores/upcoming-matches").get();
                Elements international = new Elements();

                Elements body = document.getElementsByClass("cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main");

                for(int i=0;i<body.size();i++){
                    if (body.get(i).attr("ng-show").equals("active_match_type == 'international-tab'")){
                        international.add(body.get(i));
                    }
                }

                for (int i=0;i<international.size();i++){
                    Document tournamentBlock = Jsoup.parse(international.get(i).toString());

                    // text() joins every header's text and gives "" when there is none, so a block
                    // without a header is still read, unlike in RecentParser.
                    String tournament = tournamentBlock.getElementsByClass("cb-lv-grn-strip text-bold cb-lv-scr-mtch-hdr").text();

                    Elements matches = tournamentBlock.getElementsByClass("cb-mtch-lst cb-col cb-col-100 cb-tms-itm");
                    for (int j=0;j<matches.size();j++) try {

                        Document matchBlock = Jsoup.parse(matches.get(j).toString());

                        String match = matchBlock.getElementsByClass("text-hvr-underline text-bold").attr("title");
                        // attr() reads the first matched link having the attribute; with none,
                        // matchUrl is the base address alone.
                        String matchUrl = Constants.baseUrl + matchBlock.getElementsByClass("text-hvr-underline text-bold").attr("href");

                        // This makes one sequential scorecard request per match. A failed request
                        // skips that match.
                        Document scoreCardDoc = Jsoup.connect(matchUrl.replace("live-cricket-scores","live-cricket-scorecard")).get();

                        Elements info = scoreCardDoc.getElementsByClass("cb-nav-subhdr cb-font-12");
                        String detailsElementText = info.first().text();

                        String[] timeNdate = detailsElementText.split("Time:");
                        // Example: "A Time: c, d" gives " c", the part after the last "Time:" cut
                        // at its first comma. Text without "Time:" gives everything before its
                        // first comma.
                        String date = timeNdate[timeNdate.length - 1].split(",")[0];

                        String time = "";
                        long millis = 0;
                        Elements scheduleDate = scoreCardDoc.getElementsByTag("span");

                        Iterator<Element> it1 = scheduleDate.iterator();

                        while(it1.hasNext()){
                            Element element = it1.next();
                            // toString() includes inner HTML, so outer spans holding the marker
                            // also match; the last span that has a timestamp sets time and millis.
                            if (element.toString().contains("schedule-date")){

                                time = element.attr("timestamp");

                                // A span without the attribute, such as one around the marked
                                // span, gives "" and is passed over.
                                if (!time.isEmpty()) {

                                    // A non-numeric timestamp throws and skips the match. With no
                                    // timestamp span, time stays "" and millis 0, and the match is
                                    // still kept.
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
                            if(element.attr("itemprop").equals("location")){
                                // The last location anchor wins; with none, venue stays "".
                                venue = element.attr("title");
                            }
                        }


                        Upcoming upcoming = new Upcoming();
                        upcoming.setTournament(tournament);
                        upcoming.setMatch(match);
                        upcoming.setMatchLink(matchUrl);
                        upcoming.setDate(date);
                        upcoming.setTime(time);
                        upcoming.setVenue(venue);
                        upcoming.setTimeStamp(millis);

                        // A match is added only after its scorecard request and parsing have both
                        // succeeded.
                        upcomings.add(upcoming);

                    } catch (Exception e) {
                        // A match whose scorecard page fails or lacks its header is skipped, and
                        // the next match is read.
                        Log.d(TAG, "doInBackground: match skipped = " + e.getMessage());
                    }

                }

            }catch (Exception e){
            }

            return upcomings;
        }

        @Override
        protected void onPostExecute(List<Upcoming> upcomings) {
            super.onPostExecute(upcomings);

            // Any failure before the first match is parsed gives an empty list and starts a retry
            // two seconds later.
            if (upcomings.size()==0 ){

                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        new UpcomingParser().execute("");
                    }
                }.start();

            } else {
                // Only a non-empty list replaces the shared one that UpcomingFragment reads on
                // resume.
                Constants.upcomings = upcomings;
                Log.d(TAG, "doInBackground: upcoming size = " + Constants.upcomings.size());
            }
        }
    }

    /**
     * Reads the latest-news page into title, description and link for each item, pairing the three
     * class lookups by position.
     */
    public class NewsParser extends AsyncTask<String,Void, ArrayList<News>>{
        @Override
        protected ArrayList<News> doInBackground(String... strings) {

            ArrayList<News> newsList = new ArrayList<>();
            try {

                // The fetched page is also kept in the static Constants.document, where it stays
                // after this task ends.
                Constants.document = Jsoup.connect(Constants.baseUrl + "/cricket-news/latest-news").get();

                Elements newsBlocks = Constants.document.getElementsByClass(Constants.newsClass);
                Elements newsLinkBlocks = Constants.document.getElementsByClass(Constants.newsAnchorClass);
                Elements newsDescBlocks = Constants.document.getElementsByClass(Constants.newsDescriptionClass);


                // The loop counts news blocks, but the link and description lists are read at the
                // same index. If either is shorter, get() throws, the catch ends the loop, and the
                // items built so far are kept.
                for (int i=0;i<newsBlocks.size();i++){

                    String newsLink = Constants.baseUrl + newsLinkBlocks.get(i).attr("href");
                    String title = newsLinkBlocks.get(i).attr("title");

                    // ownText() takes only the element's own text, leaving out the text of child
                    // elements.
                    String description = newsDescBlocks.get(i).ownText();

                    News news = new News();

                    news.setTitle(title);
                    news.setDescription(description);
                    news.setLink(newsLink);

                    newsList.add(news);

                }

            } catch (Exception e){
                // A failure is logged and the partial list is returned; onPostExecute retries only
                // if that list is empty.
                Log.d("NewsTag", "doInBackground: error = " + e.getMessage());
            }



            return newsList;
        }

        @Override
        protected void onPostExecute(ArrayList<News> newsList) {
            super.onPostExecute(newsList);

            // An empty list retries after two seconds, again with no limit on attempts.
            if (newsList.size()==0 ){

                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        new NewsParser().execute("");
                    }
                }.start();
            } else {
                // The shared news list is replaced only by a non-empty result.
                Constants.newsList = newsList;

                Log.d(TAG, "doInBackground: news size = " + Constants.newsList.size());
            }

        }
    }

    /**
     * Reads the series schedule page into a name, a date and a link for each series anchor.
     */
    public class SeriesParser extends AsyncTask<String,Void, List<Series>>{

        @Override
        protected List<Series> doInBackground(String... strings) {

            List<Series> series = new ArrayList<>();

            try {

                Document document = Jsoup.connect(Constants.baseUrl + "/cricket-schedule/series").get();

                // Each anchor with these classes is one series; its title holds both the name and
                // the date.
                Elements elements = document.getElementsByClass("text-black text-hvr-underline");

                for (int i=0;i<elements.size();i++){

                    String title = elements.get(i).attr("title");
                    // The link is the base address plus the anchor's href, and "" if the href is
                    // missing.
                    String link = Constants.baseUrl + elements.get(i).attr("href");

                    // The title is split on "Matches": the part before becomes the name and the
                    // part after becomes the date, both with surrounding spaces kept. A title
                    // without "Matches", or ending with it, yields one part, and its date is "".
                    // A title holding it twice puts only the middle piece in the date.
                    String[] nameAndDate = title.split("Matches");

                    Series series1 = new Series();
                    series1.setName(nameAndDate[0]);
                    // The guard keeps a title without a date part from throwing on nameAndDate[1].
                    series1.setDate(nameAndDate.length > 1 ? nameAndDate[1] : "");
                    series1.setLink(link);

                    series.add(series1);

                }

            } catch (Exception e){
            }

            return series;
        }

        @Override
        protected void onPostExecute(List<Series> series) {
            super.onPostExecute(series);

            // No series found, or a failed page, retries after two seconds.
            if (series.size()==0 ){

                new CountDownTimer(2000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        new SeriesParser().execute("");
                    }
                }.start();

            } else {
                // Only a non-empty list replaces the shared series list.
                Constants.series = series;
                Log.d(TAG, "doInBackground: series size = " + Constants.series.size());
            }

        }
    }
}
