/*
 * A mutable record of one match card, filled by setters. Every field is null until it is set. The
 * MatchesTest rows built from these cards show the tournament, the match title, the type, two team
 * lines and a status line. Taps on a card open details, series or scorecard screens.
 */
package com.pelrorex.crichunt.models;

/**
 * One live or finished match card, with its tournament and the links to its series and scorecard.
 */
public class RecentMatches {
    private String tournament;
    /**
     * tourLink sits beside tournament so that one card carries both the series name and the
     * address of its page. A tap on the tournament name needs both.
     */
    private String tourLink;
    private String match;
    private String type;
    private String timeStamp;
    private String venue;
    private String team1;
    private String team2;
    private String result;
    /**
     * Kept as a whole URL string with no check, so a null or malformed value passes through
     * unchanged to whatever screen opens it.
     */
    private String scoreCardUrl;

    public String getTournament() {
        return tournament;
    }

    public void setTournament(String tournament) {
        this.tournament = tournament;
    }

    public String getTourLink() {
        return tourLink;
    }

    public void setTourLink(String tourLink) {
        this.tourLink = tourLink;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScoreCardUrl() {
        return scoreCardUrl;
    }

    public void setScoreCardUrl(String scoreCardUrl) {
        this.scoreCardUrl = scoreCardUrl;
    }
}
