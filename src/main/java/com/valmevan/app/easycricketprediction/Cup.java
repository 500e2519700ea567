/*
 * Settles the signed-in user's predictions against published match results and shows the settled
 * history. onCreate points references at the node named by the user id, at "result", and at the id
 * plus "history", then starts a result listener and a history listener. For each result row, check
 * reads the bets once and copies the fields of the bet with the same match id into the activity.
 * It then runs the find methods in a fixed order to fill the p fields, and updatehistory writes a
 * cupModel under the history node keyed by match id. That write fires the history listener, which
 * redraws the list.
 */
package com.valmevan.app.easycricketprediction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Cup extends AppCompatActivity {
    private RecyclerView recyclerView;
    List<cupModel> cupuploads;
    private cupAdapter cupAdapter;
    /**
     * databaseReference and databaseReferencee point at the same history path: updatehistory
     * writes through the first, and onCreate listens on the second.
     */
    DatabaseReference dbuser,dbresult,databaseReference,databaseReferencee;
    FirebaseAuth firebaseAuth;
    FirebaseUser firebaseUser;
    List<String> llist;
    /**
     * Persistent listeners are kept in fields so onDestroy can detach them.
     */
    ValueEventListener resultlistener,historylistener;


    String unikey="";
    String midforpush="";
    String betting="";
    String matchhdate="";
    String scorerange="";
    String teamimg1="";
    String teamimg2="";
    String teamname1="";
    String teamname2="";
    String uteamselection="";
    String userscorerange="";


    String maid="";
    String titleformatch="";
    String fscorerange="";
    String wonorloss="";
    String result="";
    String fwinningteam="";
    String wonimg="";
    String earningstring="";
    String totalpoints="";
    int earning=0;
    /**
     * Base points every settlement starts from; findcalculation adds to it or subtracts from it.
     */
    int gift=400;
    String uname="";
    String usphis="";

    String matchhdatee="";
    String uteamselectionn="";
    String userscorerangee="";
    String uteamname="";

    /**
     * The p fields are the values written into the cupModel; each find method sets some of them
     * from the bet and result fields, so they only mean something after check has run the whole
     * chain.
     */
    String ptitle="";
    String pmatchdate="";
    String pwinteam="";
    String pwinimg=null;
    String pwonreslt="";
    String pmesssage2="";
    String puserteam="";
    String puserscore="";
    String pbetting="";
    String pfinalcorerange="";
    String pmsgr="";
    String pbonus="";
    String ptotal="";
    String matchkey="";






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup);
        getIntent().getStringExtra("fromhome");


        firebaseAuth=FirebaseAuth.getInstance();
        firebaseUser=firebaseAuth.getCurrentUser();
        // getCurrentUser returns null when no one is signed in, so this activity needs a signed-in
        // user or getUid throws.
        uname=firebaseUser.getUid();

        // Per-user history node name: the user id with "history" appended.
        usphis= uname+"history";


        dbuser= FirebaseDatabase.getInstance().getReference(uname);
        dbresult= FirebaseDatabase.getInstance().getReference("result");
        databaseReference=FirebaseDatabase.getInstance().getReference(usphis);
        databaseReferencee=FirebaseDatabase.getInstance().getReference(usphis);
        // Database callbacks arrive later on the main thread, after onCreate has finished setting
        // up the list below.
        resultget();

        recyclerView=findViewById(R.id.recyclerviewidcup);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        cupuploads=new ArrayList<>();
        cupAdapter=new cupAdapter(this,cupuploads);
        recyclerView.setAdapter(cupAdapter);

        historylistener=databaseReferencee.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clears before refilling because each change delivers the whole history node, not
                // just the new entry.
                cupuploads.clear();
                for(DataSnapshot postsnapshot : dataSnapshot.getChildren()){
                    cupModel cupModel=postsnapshot.getValue(cupModel.class);
                    cupuploads.add(cupModel);
                }
                cupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(Cup.this, "not visible", Toast.LENGTH_SHORT).show();
            }
        });



    }

    private void resultget()
    {



        resultlistener=dbresult.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Every change to the result node replays all result rows, so each row is checked
                // again and its history entry is rewritten.
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()){
                    Modelresult mrr = postsnapshot.getValue(Modelresult.class);

                    maid=mrr.getUmatchid();


                    result=mrr.getResult();


                    fscorerange=mrr.getScorerangefinal();


                    // check starts its own one-time read, so this call returns before any bet is
                    // matched.
                    check(maid,result,fscorerange);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });




    }

    private void check(final String resultmatchid,final String resultwinner,final String resultscorerange)
    {
        dbuser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Restores the result fields from the parameters: the loop over results finishes
                // before these reads complete, so the shared fields may by now hold a later row's
                // values.
                maid=resultmatchid;
                result=resultwinner;
                fscorerange=resultscorerange;
                List<String> list = new ArrayList<>();
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {

                    String mk=postsnapshot.child("matchid").getValue(String.class);

                    matchkey=mk;



                    list.add(mk);
                    llist=list;
                    // Only a bet whose matchid equals this result's match id is settled; a child
                    // without a matchid makes mk null, and mk.equals then throws.
                    if(llist.contains(maid) && mk.equals(maid))
                    {
                        Toast.makeText(Cup.this, "yep "+matchkey+"-->"+maid, Toast.LENGTH_SHORT).show();

                        unikey=postsnapshot.child("autokey").getValue(String.class);

                        midforpush=postsnapshot.child("matchid").getValue(String.class);



                        betting=postsnapshot.child("betamount").getValue(String.class);

                        matchhdate=postsnapshot.child("matchhappendate").getValue(String.class);

                        scorerange=postsnapshot.child("scorerangeformatch").getValue(String.class);

                        teamimg1=postsnapshot.child("teamimage1").getValue(String.class);

                        teamimg2=postsnapshot.child("teamimage2").getValue(String.class);

                        teamname1=postsnapshot.child("teamname1").getValue(String.class);

                        teamname2=postsnapshot.child("teamname2").getValue(String.class);


                        uteamselection=postsnapshot.child("teamselection").getValue(String.class);


                        userscorerange=postsnapshot.child("scorerangeformatch").getValue(String.class);

                        // Order matters: findwinningteamimg sets pwonreslt and messagetoscorerange
                        // sets pmsgr, and findcalculation reads both; updatehistory writes only
                        // after every p field is filled.
                        findtitle();
                        findmatchdate();
                        findwinningteamimg();
                        finduserteam();
                        findusercorerange();
                        findbetting();
                        findfinalcorerange();
                        messagetoscorerange();
                        findcalculation();
                        updatehistory();



                    }



                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The one-time read in check detaches itself, so only the two persistent listeners need
        // removing.
        dbresult.removeEventListener(resultlistener);
        databaseReferencee.removeEventListener(historylistener);
    }

    private void updatehistory()
    {

        cupModel cupModel=new cupModel(ptitle,pmatchdate,pwinimg,puserteam,puserscore,pbetting,pwinteam,pfinalcorerange,pbonus,pmesssage2,pmsgr,ptotal);
        // Keyed by match id, so settling the same match again overwrites its entry instead of
        // adding another.
        databaseReference.child(midforpush).setValue(cupModel).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(Cup.this, "saved cup model", Toast.LENGTH_SHORT).show();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(Cup.this, "cup model data not saved", Toast.LENGTH_SHORT).show();

            }
        });


    }
    private void findtitle()
    {
        ptitle=teamname1+" "+"Vs"+" "+teamname2;
    }

    private void findmatchdate()
    {
        pmatchdate=matchhdate;
    }

    private void findwinningteamimg()
    {
        // Sets the winner name and image for TEAM1, TEAM2 or DRAW, where a draw has no image; any
        // other result leaves the earlier values in place. result must be non-null.
        if(result.equals("TEAM1"))
        {
            pwinteam=teamname1;
            pwinimg=teamimg1;
            pwonreslt="won";
            pmesssage2="Correct Winning Prediction";


        }
        else if(result.equals("TEAM2"))
        {
            pwinteam=teamname2;
            pwinimg=teamimg2;
            pwonreslt="won";
            pmesssage2="Correct Winning Prediction";

        }
        else if(result.equals("DRAW"))
        {
            pwinteam="Draw";
            pwinimg=null;
            pwonreslt="won";
            pmesssage2="Correct Winning Prediction";

        }
        // Then marks a loss whenever the result text differs from the user's selection, so "won"
        // survives only on an exact match.
        if(!result.equals(uteamselection))
        {

            pwonreslt="loss";
            pmesssage2="Wrong Winning Prediction";


        }
    }

    private void finduserteam()
    {
        puserteam=uteamselection;
    }

    private void findusercorerange()
    {
        puserscore=userscorerange;
    }

    private void findbetting()
    {
        pbetting=betting;
    }

    private void findfinalcorerange()
    {
        pfinalcorerange=fscorerange;
    }

    private void messagetoscorerange()
    {


        // Exact string match between the final range and the user's range, for example "150-200"
        // against "150-200".
        if(fscorerange.equals(userscorerange))
        {
            pmsgr="Correct Score Range";

        }
        else
        {

            pmsgr="Wrong Score Range";
        }

    }

    private void findcalculation()
    {
        // With gift 400 and a bet of "20", both predictions correct gives a bonus of 40 and a
        // total of 440.
        if(pmsgr=="Correct Score Range" && pwonreslt.equals("won"))
        {
            // betting must parse as an integer, or Integer.valueOf throws NumberFormatException.
            int betting2x=2*(Integer.valueOf(betting));
            int totalpointss=gift+betting2x;
            pbonus=String.valueOf(betting2x);
            ptotal=String.valueOf(totalpointss);
        }
        else if(pmsgr!="Correct Score Range" && !pwonreslt.equals("won"))
        {
            int betting2x=Integer.valueOf(betting);
            int totalpointss=gift-betting2x;
            pbonus=String.valueOf(betting2x);
            ptotal=String.valueOf(totalpointss);

        }
        else
        {
            int betting2x=Integer.valueOf(betting);
            int totalpointss=gift+betting2x;
            pbonus=String.valueOf(betting2x);
            ptotal=String.valueOf(totalpointss);

        }
    }
}
