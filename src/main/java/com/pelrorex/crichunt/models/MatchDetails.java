/*
 * Holds one player line as six strings, set once in the constructor and only read afterwards
 * through getters. Nothing here parses or checks a value, so any text, or null, comes back exactly
 * as it was passed.
 */
package com.pelrorex.crichunt.models;

/**
 * A batter (runs, balls, fours, sixes, strike rate) or a bowler (overs, maidens, runs, wickets, economy) with five figures.
 */
public class MatchDetails {
    private final String player;
    /**
     * The five figures keep the order they were passed in. A batter's runs and a bowler's overs
     * both come back from getFirst, so the caller must know which kind of row it holds.
     */
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;

    public MatchDetails(String player, String first, String second, String third, String fourth, String fifth) {
        this.player = player;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public String getPlayer() {
        return player;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFifth() {
        return fifth;
    }
}
