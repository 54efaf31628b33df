/*
 * A mutable record for one match of a series, filled by setters and read by getters with no
 * checks. Each field is null until set. time is plain text rather than a number, so nothing here
 * can order matches by it.
 */
package com.pelrorex.crichunt.models;

/**
 * One match of a series: title, venue, formatted time and result.
 */
public class SeriesDetails {
    private String match;
    private String venue;
    private String time;
    private String result;

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
