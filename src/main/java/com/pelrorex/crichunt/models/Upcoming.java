/*
 * A mutable record for one upcoming match, filled by setters. Its start is kept twice: as display
 * text in date and time, and as the long timeStamp. Because timeStamp is a primitive, it reads 0
 * rather than null when it was never set.
 */
package com.pelrorex.crichunt.models;

/**
 * One upcoming match. timeStamp is its start in epoch milliseconds, 0 when unknown.
 */
public class Upcoming {
    private String tournament;
    private String match;
    private String matchLink;
    /**
     * date keeps any leading space it arrives with. MatchesTest expects " Jan 05", so trimming
     * here would change what the rows show.
     */
    private String date;
    private String time;
    private String venue;
    private long timeStamp;

    public String getTournament() {
        return tournament;
    }

    public void setTournament(String tournament) {
        this.tournament = tournament;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setMatchLink(String matchLink) {
        this.matchLink = matchLink;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
