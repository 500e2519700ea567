/*
 * Holds a match id, a winning side and a final score range, the same three values Modelresult
 * carries, without genematchid. It has no no-argument constructor, so an instance can only be made
 * with all three values at once.
 */
package com.valmevan.app.easycricketprediction;

public class Result {
    private String umatchid;
    private String result;
    private String scorerangefinal;

    public Result(String umatchid, String result, String scorerangefinal) {
        this.umatchid = umatchid;
        this.result = result;
        this.scorerangefinal = scorerangefinal;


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

}
