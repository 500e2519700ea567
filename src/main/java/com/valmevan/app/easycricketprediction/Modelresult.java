/*
 * Holds one announced match result as read from the "result" node: the match id it belongs to, the
 * winning side code and the final score range. Newresults maps each child onto this type. It then
 * compares umatchid with a prediction's matchid, result with the picked side and scorerangefinal
 * with the predicted range.
 */
package com.valmevan.app.easycricketprediction;

public class Modelresult {
    private String umatchid;
    private String result;
    private String scorerangefinal;
    private String genematchid;

    /**
     * Lets getValue create the object before filling it from a snapshot.
     */
    public Modelresult() {
    }

    public Modelresult(String umatchid, String result, String scorerangefinal, String genematchid) {
        this.umatchid = umatchid;
        this.result = result;
        this.scorerangefinal = scorerangefinal;
        this.genematchid = genematchid;
    }

    public String getUmatchid() {
        return umatchid;
    }

    public void setUmatchid(String umatchid) {
        this.umatchid = umatchid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScorerangefinal() {
        return scorerangefinal;
    }

    public void setScorerangefinal(String scorerangefinal) {
        this.scorerangefinal = scorerangefinal;
    }


    public String getGenematchid() {
        return genematchid;
    }

    public void setGenematchid(String genematchid) {
        this.genematchid = genematchid;
    }
}
