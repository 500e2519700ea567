/*
 * Carries a match id, a result, a range and bonus points, all as strings. It can be built field by
 * field through the empty constructor and setters, or all at once through the four-value
 * constructor.
 */
package com.valmevan.app.easycricketprediction;

public class Modelpassvariable {
    private String pmatchid;
    private String presult;
    private String prange;
    /**
     * Stored as text, so any sum over it needs parsing first.
     */
    private String bonouspoints;

    public Modelpassvariable(String pmatchid, String presult, String prange, String bonouspoints) {
        this.pmatchid = pmatchid;
        this.presult = presult;
        this.prange = prange;
        this.bonouspoints = bonouspoints;
    }

    public Modelpassvariable() {
    }

    public String getPmatchid() {
        return pmatchid;
    }

    public void setPmatchid(String pmatchid) {
        this.pmatchid = pmatchid;
    }

    public String getPresult() {
        return presult;
    }

    public void setPresult(String presult) {
        this.presult = presult;
    }

    public String getPrange() {
        return prange;
    }

    public void setPrange(String prange) {
        this.prange = prange;
    }

    public String getBonouspoints() {
        return bonouspoints;
    }

    public void setBonouspoints(String bonouspoints) {
        this.bonouspoints = bonouspoints;
    }
}
