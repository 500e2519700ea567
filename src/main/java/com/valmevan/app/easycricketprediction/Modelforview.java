/*
 * Holds one user prediction for a match: both team names and images, the picked side, the
 * predicted score range, the bet, the dates, the match id and the key the prediction is stored
 * under. Newresults reads these records from the user's node with DataSnapshot.getValue, which
 * builds the object through the no-argument constructor and fills it through the setters. It then
 * compares teamselection and scorerangeformatch with the announced result.
 */
package com.valmevan.app.easycricketprediction;

public class Modelforview {
    private String matechfixdateandtime;
    private String teamimage1;
    private String teamimage2;
    /**
     * Compared as a plain string with the result's side code; Newresults only maps the codes
     * TEAM1, TEAM2 and DRAW to names and images.
     */
    private String teamselection;
    private String scorerangeformatch;
    /**
     * Kept as text but parsed with Integer.valueOf when scoring, so it must hold a whole number;
     * the history tally only changes totals for "10" or "20".
     */
    private String betamount;
    private String teamname1;
    private String teamname2;
    private String matchhappendate;
    /**
     * Matched against Modelresult's umatchid to find this prediction's result, and reused as the
     * key of its history entry.
     */
    private String matchid;

    /**
     * Key of this prediction under the user's node; once the scored copy is written to history,
     * Newresults deletes the child with this key.
     */
    private String autokey;


    /**
     * Lets getValue create the object before filling it from a snapshot.
     */
    public Modelforview() {

    }

    public Modelforview(String matechfixdateandtime, String teamimage1, String teamimage2, String teamselection, String scorerangeformatch, String betamount, String teamname1, String teamname2, String matchhappendate, String matchid, String autokey) {

        this.matechfixdateandtime = matechfixdateandtime;
        this.teamimage1 = teamimage1;
        this.teamimage2 = teamimage2;
        this.teamselection = teamselection;
        this.scorerangeformatch = scorerangeformatch;
        this.betamount = betamount;
        this.teamname1 = teamname1;
        this.teamname2 = teamname2;
        this.matchhappendate = matchhappendate;
        this.matchid = matchid;

        this.autokey = autokey;
    }

    public String getMatechfixdateandtime() {
        return matechfixdateandtime;
    }

    public void setMatechfixdateandtime(String matechfixdateandtime) {
        this.matechfixdateandtime = matechfixdateandtime;
    }

    public String getTeamimage1() {
        return teamimage1;
    }

    public void setTeamimage1(String teamimage1) {
        this.teamimage1 = teamimage1;
    }

    public String getTeamimage2() {
        return teamimage2;
    }

    public void setTeamimage2(String teamimage2) {
        this.teamimage2 = teamimage2;
    }

    public String getTeamselection() {
        return teamselection;
    }

    public void setTeamselection(String teamselection) {
        this.teamselection = teamselection;
    }

    public String getScorerangeformatch() {
        return scorerangeformatch;
    }

    public void setScorerangeformatch(String scorerangeformatch) {
        this.scorerangeformatch = scorerangeformatch;
    }

    public String getBetamount() {
        return betamount;
    }

    public void setBetamount(String betamount) {
        this.betamount = betamount;
    }

    public String getTeamname1() {
        return teamname1;
    }

    public void setTeamname1(String teamname1) {
        this.teamname1 = teamname1;
    }

    public String getTeamname2() {
        return teamname2;
    }

    public void setTeamname2(String teamname2) {
        this.teamname2 = teamname2;
    }

    public String getMatchhappendate() {
        return matchhappendate;
    }

    public void setMatchhappendate(String matchhappendate) {
        this.matchhappendate = matchhappendate;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getAutokey() {
        return autokey;
    }

    public void setAutokey(String autokey) {
        this.autokey = autokey;
    }


}
