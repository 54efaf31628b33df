package com.pelrorex.crichunt.models;

/**
 * One series: name, date range and the link to its matches page.
 */
public class Series {
    private String name;
    private String date;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
