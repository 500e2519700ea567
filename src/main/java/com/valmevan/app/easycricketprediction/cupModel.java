/*
 * Holds one match result card as twelve String fields: title, date, image address, the user's
 * team, score and bet, the winning team and score range, bonus, two messages and a total score.
 * cupAdapter reads these fields through the getters to fill each row. The class has a public
 * no-argument constructor and a getter and setter for each field, which is the bean shape that
 * mappers such as Firebase's getValue(Class) use to build objects from stored data.
 */
package com.valmevan.app.easycricketprediction;

public class cupModel {

    /**
     * Declared with a capital letter, but the getter and setter pair still exposes it as the bean
     * property "title".
     */
    private String Title;
    private String date,wimg,uteam ,uscore,ubet,wteam,wscore,bonus,msg1,msg2,totalscore;


    /**
     * Leaves every field null; values must then arrive through the setters or a mapper before the
     * record is shown.
     */
    public cupModel() {

    }

    /**
     * Every parameter is a String, so swapping two arguments still compiles; callers must keep
     * this exact order.
     */
    public cupModel(String title, String date, String wimg, String uteam, String uscore, String ubet, String wteam, String wscore, String bonus, String msg1, String msg2, String totalscore) {
        Title = title;
        this.date = date;
        this.wimg = wimg;
        this.uteam = uteam;
        this.uscore = uscore;
        this.ubet = ubet;
        this.wteam = wteam;
        this.wscore = wscore;
        this.bonus = bonus;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.totalscore = totalscore;
    }




    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWimg() {
        return wimg;
    }

    public void setWimg(String wimg) {
        this.wimg = wimg;
    }

    public String getUteam() {
        return uteam;
    }

    public void setUteam(String uteam) {
        this.uteam = uteam;
    }

    public String getUscore() {
        return uscore;
    }

    public void setUscore(String uscore) {
        this.uscore = uscore;
    }

    public String getUbet() {
        return ubet;
    }

    public void setUbet(String ubet) {
        this.ubet = ubet;
    }

    public String getWteam() {
        return wteam;
    }

    public void setWteam(String wteam) {
        this.wteam = wteam;
    }

    public String getWscore() {
        return wscore;
    }

    public void setWscore(String wscore) {
        this.wscore = wscore;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    /**
     * This value is not read in onBindViewHolder, so setting it changes nothing in the cup rows.
     */
    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }
}
