/*
 * Holds three string values, tmatchp, tscorep and totoalscore. The empty constructor and setters
 * let a database snapshot be mapped onto it, and the three-value constructor writes all three in a
 * single step.
 */
package com.valmevan.app.easycricketprediction;

public class Totalscoredb {
    //it is pojo aka PlainOld java object
    private String tmatchp;
    private String tscorep;

    /**
     * Kept as text, so callers parse it before adding to it.
     */
    private String totoalscore;

    public Totalscoredb() {
    }

    public Totalscoredb(String tmatchp, String tscorep, String totoalscore) {
        this.tmatchp = tmatchp;
        this.tscorep = tscorep;
        this.totoalscore = totoalscore;
    }

    public String getTmatchp() {
        return tmatchp;
    }

    public void setTmatchp(String tmatchp) {
        this.tmatchp = tmatchp;
    }

    public String getTscorep() {
        return tscorep;
    }

    public void setTscorep(String tscorep) {
        this.tscorep = tscorep;
    }

    public String getTotoalscore() {
        return totoalscore;
    }

    public void setTotoalscore(String totoalscore) {
        this.totoalscore = totoalscore;
    }
}
