/*
 * An immutable scorecard row, fixed at construction. The type string decides which fields matter.
 * ErrorPathsTest builds a heading row with all five figures null and a subHeading row with every
 * figure filled.
 */
package com.pelrorex.crichunt.models;

/**
 * One scorecard row of the given type ("heading", "subHeading" or "item") with up to five figures.
 */
public class ScoreCard {
    private final String heading;
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;
    /**
     * type is compared as plain text elsewhere. Nothing here limits it to the three known values,
     * so any other string is kept as given.
     */
    private final String type;

    public ScoreCard(String heading, String first, String second, String third, String fourth, String fifth, String type) {
        this.heading = heading;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.type = type;
    }

    public String getHeading() {
        return heading;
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

    public String getType() {
        return type;
    }
}
