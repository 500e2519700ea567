/*
 * Activity whose onCreate calls the superclass and inflates the activity_resultannouncement
 * layout, and does nothing more. Its spinners, button, edit texts and database references are
 * declared but never looked up or assigned here, so they hold null. The string and number fields
 * keep their starting values.
 */
package com.valmevan.app.easycricketprediction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public class Resultannouncement extends AppCompatActivity {

    private String[] arraySpinner;
    private String[] scorespinner;
    Spinner matchresult, spinnerscorerange;
    Button btnupdate;
    String resultofmatch = "";
    String scorerange2 = "";

    String makematchid = "",matchID="";
    String matchIDdb = "";
    String autokeyp = "";

    String matchid = "", result = "", scorerange = "";

    /**
     * Starts as an empty list of Modelresult, the same type Newresults reads from the "result"
     * node.
     */
    ArrayList<Modelresult> categoryList = new ArrayList<>();
    EditText matchdates;

    DatabaseReference databaseReference, dbreferencetoresult, dbrefertosavehistory;

    EditText findteam1, findteam2;

    DatabaseReference dbreferuserr, dbreferuserdata, dbrefermatchresults;


    String umatchid = "", uteamselection = "", uscorerange = "", matchdate = "", team1name = "", team2name = "",
            ubettingamount = "", fwinningteam = "", fscorerange = "", wonorloss = "", titleformatch = "", wonimg = "", team1img = "", team2img = "";


    String earningstring = "";
    int gift = 250;
    int earning = 0;
    String totalpoints = "", usermsg = "", kofdelete = "", autokeyid = "";
    int j = 0;
    String tt1 = "", tt2 = "", mdd = "";
    String addingautoidid = "", resultautomatchid = "", userautokey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView so the activity is set up before its
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultannouncement);



    }
}
