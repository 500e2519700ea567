/*
 * Form screen for posting a match result. The user types a match id and picks an outcome (TEAM1,
 * TEAM2 or DRAW) and a score range from two spinners. Pressing the button first copies those
 * inputs into fields through getinput, then postresult writes a Modelresult under "result/<id>". A
 * second group of methods shares state only through fields: check loads one user's bet from the
 * "user" node, findwinningteampredictionresult sets wonorloss, and findwinningamount reads both.
 * So check's data must arrive before the find methods run, and findwinningamount must run after
 * wonorloss is set.
 */
package com.valmevan.app.easycricketprediction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class newresultactivity extends AppCompatActivity {


    /**
     * Outcome labels; these exact strings are also compared with the stored teamselection value.
     */
    private String []arraySpinner;
    private String []scorespinner;
    //firebase
  DatabaseReference dbuser,resultout;
  List<String> llist;

  //widget
    Button btnpostt;
    Spinner spresultidd,spscoreidd;
    EditText edmatchidd;



    //strings
    String maid="",resultofmatch="",scoreofmatch="",unikey="",midforpush="",betting="",matchhdate="",scorerange="",teamimg1="",teamimg2="",teamname1="",teamname2="",uteamselection="",titleformatch="",fscorerange="",wonorloss="",result="",fwinningteam="",
            wonimg="",earningstring="",totalpoints="";

    //var
    int earning=0;
/**
 * The running points total starts at 400. It is never reset, so each call to findwinningamount
 * builds on the previous result.
 */
int  gift=400;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newresultactivity);

        btnpostt =findViewById(R.id.idpost);
        spresultidd =findViewById(R.id.spresultid);
        spscoreidd=findViewById(R.id.spscoreid);
        edmatchidd =findViewById(R.id.edmatchid);

        // The score range labels are compared as plain strings with the user's stored
        // scorerangeformatch value.
        scorespinner = new String[]{"100-150", "150-200", "200-250", "250-300", "300-350"};

        arraySpinner = new String[]{
                "TEAM1", "TEAM2", "DRAW"
        };

      // simple_spinner_item draws the closed spinner, and the dropdown resource set below draws
      // the open list.
      ArrayAdapter <String>adapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,arraySpinner);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spresultidd.setAdapter(adapter);



        ArrayAdapter <String> adapterscore=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,scorespinner);

        adapterscore.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spscoreidd.setAdapter(adapterscore);


//firebase

        dbuser= FirebaseDatabase.getInstance().getReference("user");

        resultout= FirebaseDatabase.getInstance().getReference("result");









        // getinput must run first so postresult sees the current id, outcome and score rather than
        // values left from the last press.
        btnpostt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getinput();
                postresult();
            }

        });


    }













    private void postresult() {

        // An empty id would write over the whole result node and a "/" below another result; . # $ [ ] are not
        // allowed in keys.
        if(maid.isEmpty() || maid.matches(".*[/.#$\\[\\]].*"))
        {
            Toast.makeText(this, "Enter a valid match id", Toast.LENGTH_SHORT).show();
            return;
        }
        Modelresult modelresult=new Modelresult(maid,result,scoreofmatch,maid);
       // setValue replaces whatever is stored under result/<id>, so posting the same id twice
       // keeps only the latest result.
       resultout.child(maid)
               .setValue(modelresult)
               .addOnSuccessListener(new OnSuccessListener<Void>() {
                   @Override
                   public void onSuccess(Void aVoid) {
                       // Runs only after the server confirms the write.
                       Toast.makeText(newresultactivity.this, "suceesfully posted the result", Toast.LENGTH_SHORT).show();

                   }
               })
               .addOnFailureListener(new OnFailureListener() {
                   @Override
                   public void onFailure(@NonNull Exception e) {
                       // Shows the failure message, for example when database rules reject the
                       // write.
                       Toast.makeText(newresultactivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                   }
               });

    }





       private void  check(){

        // Registers a listener that runs now and again on every change under "user". Each run
        // scans all children and loads the bet fields from the child whose matchid equals maid; if
        // several match, the last one scanned wins.
        dbuser.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snap) {

                List<String> list = new ArrayList<String>();

                for (DataSnapshot snapshot : snap.getChildren()) {

                    String matchidd = snapshot.child("matchid").getValue(String.class);

                    list.add(matchidd);

                    // The current id has just been added to the list, so the contains test is true
                    // whenever the equals test is.
                    llist = list;



                    if (llist.contains(maid) && matchidd.equals(maid)) {
                            unikey = snapshot.child("autokey").getValue(String.class);

                            midforpush = snapshot.child("matchid").getValue(String.class);



                            betting = snapshot.child("betamount").getValue(String.class);

                            matchhdate = snapshot.child("matchdate").getValue(String.class);

                            scorerange = snapshot.child("scorerangeformatch").getValue(String.class);

                            teamimg1 = snapshot.child("teamimage1").getValue(String.class);

                            teamimg2 = snapshot.child("teamimage2").getValue(String.class);


                            teamname1 = snapshot.child("teamname1").getValue(String.class);


                            teamname2 = snapshot.child("teamname2").getValue(String.class);


                            uteamselection = snapshot.child("teamselection").getValue(String.class);




                    }
                    else {

                        // Shown once for each child whose match id differs, so a node with many
                        // users can queue many toasts.
                        Toast.makeText(newresultactivity.this, "chage con", Toast.LENGTH_SHORT).show();

                    }


                }


            }


            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }




    private void getinput(){

        // Trimming and upper-casing give one key for any spacing or case, e.g. " m12 " becomes
        // "M12".
        maid=edmatchidd.getText().toString().trim().toUpperCase();
        spinneroutput();
        spinnerout2();

    }








    private void spinneroutput(){

        // Returns the selected label from arraySpinner, e.g. "TEAM2".
        result=spresultidd.getSelectedItem().toString();

    }








    private void spinnerout2() {

        scoreofmatch=spscoreidd.getSelectedItem().toString();



    }


    private void findtitle(){

        // Two spaces on each side, e.g. "India" and "Australia" give "India  VS  Australia".
        titleformatch=teamname1+"  VS  "+teamname2;


    }

    private void findwinningteampredictionresult() {

        // Only an exact match between the posted result and the user's selection reaches the win
        // branches. For example, a user pick of TEAM1 against a result of TEAM2 sets "WAITING..."
        // and shows both values in a toast.
        if (result.equals(uteamselection)) {

            if (result.equals("TEAM1")) {
                fwinningteam = teamname1;
                wonorloss = "You won the match";
                wonimg = teamimg1;
            }
            else if (result.equals("TEAM2")) {
                fwinningteam = teamname2;
                wonorloss = "You won the match";
                wonimg = teamimg2;
            }
            else if (result.equals("DRAW")) {
                // A draw sets the winning-team text but leaves wonimg as it was.
                fwinningteam = "Row the match";
                wonorloss = "You won the match";
            }
            else {
                wonorloss = "You loss the match";
            }

        }
        else {

            wonorloss = "WAITING...";
            Toast.makeText(this, "result " + result + "user selection" + uteamselection, Toast.LENGTH_SHORT).show();
        }
    }

    private void findwinningamount() {

        // A loss subtracts the stake, and a win adds twice the stake. With a bet of "50" and gift
        // at 400, a loss gives 350 and a win gives 500. Integer.valueOf throws
        // NumberFormatException if betting is not a whole number.
        if (wonorloss.equals("You loss the match")) {

            earning = Integer.valueOf(betting);

            earningstring = String.valueOf(earning);

            gift = gift - earning;

            totalpoints = String.valueOf(gift);

        }
        else if (wonorloss.equals("You won the match")) {

            earning = Integer.valueOf(betting);

            earningstring = String.valueOf(earning);

            gift = gift + earning * 2;

            totalpoints = String.valueOf(gift);

        }
        else {

            // Any other outcome, such as "WAITING...", leaves gift and totalpoints unchanged.
            Toast.makeText(this, "check", Toast.LENGTH_SHORT).show();
        }
    }

    private void findpredictionscoreresult() {

        // The match must be exact: "150-200" against "150-200" is correct, while any other text,
        // including different spacing, counts as wrong.
        if (scorerange.equals(scoreofmatch)){

        fscorerange="Correct Score Range";

        }
        else {

            fscorerange="wrong Score prediction";
        }
    }


}
