/*
 * Holds one match record as plain string properties, each with a getter and a setter, so a
 * database snapshot can be mapped onto it and written back.
 */
package com.valmevan.app.easycricketprediction;

/**
 * One match under the "uploads" node: the two team images (download URLs), team names, date
 * ("yyyy MM dd"), the node's key and the title.
 */
public class Modelclassforrecyclerview {
    private String imageuri1;
    private String imageuri2;
    private String team1;
    private String team2;
    private String matchdate;
    private String mkey;
    private String matchtitle;

    /**
     * Firebase's getValue needs this empty constructor to build an instance before filling it
     * through the setters; without it, reading matches from the database fails.
     */
    public Modelclassforrecyclerview() {

    }

    /**
     * Stores every argument as given, nulls included, with no checks; the getter names fix the
     * property names used in the database.
     */
    public Modelclassforrecyclerview(String imageuri1, String imageuri2, String team1, String team2, String matchdate, String mkey, String matchtitle) {
        this.imageuri1 = imageuri1;
        this.imageuri2 = imageuri2;
        this.team1 = team1;
        this.team2 = team2;
        this.matchdate = matchdate;
        // mkey keeps the database key of the node the match lives under, and the match tests
        // compare it with the first child key of uploads.
        this.mkey = mkey;
        this.matchtitle = matchtitle;
    }

    public String getImageuri1() {
        return imageuri1;
    }

    public void setImageuri1(String imageuri1) {
        this.imageuri1 = imageuri1;
    }

    public String getImageuri2() {
        return imageuri2;
    }

    public void setImageuri2(String imageuri2) {
        this.imageuri2 = imageuri2;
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

    public String getMatchdate() {
        return matchdate;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }

    public String getMatchtitle() {
        return matchtitle;
    }

    public void setMatchtitle(String matchtitle) {
        this.matchtitle = matchtitle;
    }
}
