/*
 * Plain data holder for one entry of a user's prediction record: a match id, the chosen team,
 * score and bet, two team names, a date and two image references, all kept as Strings. The
 * nine-argument constructor fills every field at once, and each field has a matching getter and
 * setter. None of them checks or converts anything, so values are stored exactly as passed,
 * including null.
 */
package com.valmevan.app.easycricketprediction;

public class History {

    private String  usermatchid;
    private String userteam;
    /**
     * Score and bet are text, not numbers, so any arithmetic on them needs parsing by the caller.
     */
    private String userscore;
    private String userbet;
    private String tname1;
    private String tname2;
    private String mdate;
    private String img1;
    private String img2;

    /**
     * Argument order matters because all nine parameters are Strings: swapping two still compiles
     * and stores values in the wrong fields.
     */
    public History(String usermatchid, String userteam, String userscore, String userbet, String tname1, String tname2, String mdate, String img1, String img2) {
        this.usermatchid = usermatchid;
        this.userteam = userteam;
        this.userscore = userscore;
        this.userbet = userbet;
        this.tname1 = tname1;
        this.tname2 = tname2;
        this.mdate = mdate;
        this.img1 = img1;
        this.img2 = img2;

    }

    public String getUsermatchid() {
        return usermatchid;
    }

    public void setUsermatchid(String usermatchid) {
        this.usermatchid = usermatchid;
    }

    public String getUserteam() {
        return userteam;
    }

    public void setUserteam(String userteam) {
        this.userteam = userteam;
    }

    public String getUserscore() {
        return userscore;
    }

    public void setUserscore(String userscore) {
        this.userscore = userscore;
    }

    public String getUserbet() {
        return userbet;
    }

    public void setUserbet(String userbet) {
        this.userbet = userbet;
    }

    public String getTname1() {
        return tname1;
    }

    public void setTname1(String tname1) {
        this.tname1 = tname1;
    }

    public String getTname2() {
        return tname2;
    }

    public void setTname2(String tname2) {
        this.tname2 = tname2;
    }

    public String getMdate() {
        return mdate;
    }

    public void setMdate(String mdate) {
        this.mdate = mdate;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }
}
