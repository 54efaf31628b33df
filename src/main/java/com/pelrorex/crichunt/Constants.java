/*
 * Global mutable holders for the scraped site's base URL, for shared lists of parsed news, matches
 * and series, and for the class-name strings used to find elements in fetched pages. If the site's
 * markup no longer carries these class names, the Jsoup lookups return empty results instead of
 * failing.
 */
package com.pelrorex.crichunt;

import com.pelrorex.crichunt.models.News;
import com.pelrorex.crichunt.models.RecentMatches;
import com.pelrorex.crichunt.models.Series;
import com.pelrorex.crichunt.models.Upcoming;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public class Constants {
    public static Document document;
    /**
     * Paths are appended to this with no separator, so each path must begin with a slash.
     */
    public static String baseUrl = "https://www.cricbuzz.com";
    public static List<News> newsList = new ArrayList<>();
    public static List<RecentMatches> live = new ArrayList<>();
    public static List<Upcoming> upcomings= new ArrayList<>();
    public static List<Series> series= new ArrayList<>();
    public static List<RecentMatches> recent= new ArrayList<>();
    public static String newsClass="cb-col cb-col-100 cb-lst-itm cb-pos-rel cb-lst-itm-lg";
    public static String newsAnchorClass="cb-nws-hdln-ancr text-hvr-underline";
    public static String newsDescriptionClass="cb-nws-intr";
    public static String newsDetailsTitleClass="nws-dtl-hdln";
    public static String newsDetailsDescriptionClass="cb-nws-para";
    public static String tournamentDivClass="cb-col cb-col-100 cb-plyr-tbody cb-rank-hdr cb-lv-main";
}
