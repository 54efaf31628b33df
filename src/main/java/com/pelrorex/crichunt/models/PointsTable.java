/*
 * A mutable row serving two shapes, chosen by isTableHead. A heading row uses head. A team row
 * uses team, its flag link and the figures that follow, all kept as text exactly as read.
 */
package com.pelrorex.crichunt.models;

/**
 * One points-table row: a table heading when isTableHead is set, else a team line of that table.
 */
public class PointsTable {
    /**
     * This is a boxed Boolean, so it stays null until setIsTableHead is called. Unboxing
     * getIsTableHead() in an if on a row that was never set throws NullPointerException.
     */
    private Boolean isTableHead;
    private String head;
    private String team;
    private String teamFlagLink;
    /**
     * mat through nrr are strings, so figures are shown as given and nothing here sorts, sums or
     * checks them. An empty or non-numeric value passes through unchanged.
     */
    private String mat;
    private String won;
    private String lost;
    private String tied;
    private String nr;
    private String pts;
    private String nrr;

    public Boolean getIsTableHead() {
        return isTableHead;
    }

    public void setIsTableHead(Boolean isTableHead) {
        this.isTableHead = isTableHead;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeamFlagLink() {
        return teamFlagLink;
    }

    public void setTeamFlagLink(String teamFlagLink) {
        this.teamFlagLink = teamFlagLink;
    }

    public String getMat() {
        return mat;
    }

    public void setMat(String mat) {
        this.mat = mat;
    }

    public String getWon() {
        return won;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getNrr() {
        return nrr;
    }

    public void setNrr(String nrr) {
        this.nrr = nrr;
    }
}
