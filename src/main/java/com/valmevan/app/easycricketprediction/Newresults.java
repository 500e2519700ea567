/*
 * Shows a signed-in user's scored predictions and keeps them in step with announced results. A
 * persistent listener on the "result" node reads each result, then reads the user's prediction
 * node once. For each prediction with the same match id, it computes team and score points, writes
 * a cupModel to the user's History node under that match id and, once the write succeeds, deletes
 * the prediction. Two more listeners on History refill the list and recount correct picks and the
 * bonus total whenever History changes. The scoring state lives in activity fields shared by the
 * callbacks and helpers, so title, findWinningTeamname and findScorePre must run only after those
 * fields are loaded from the current prediction.
 */
package com.valmevan.app.easycricketprediction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Newresults extends AppCompatActivity {
    private RecyclerView recyclerView;
    DatabaseReference databaseReference, dbscores, output, databaseReferenceUser, databaseReferenceResult;
    FirebaseAuth firebaseAuth;
    FirebaseUser firebaseUser;
    private cupAdapter cupAdapter;
    List<cupModel> cupuploads;
    ValueEventListener resultlistener, historylistener, countlistener;
    /**
     * Scratch state for the prediction being scored: the callbacks and helpers pass data through
     * these fields instead of parameters, and a successful history write resets most of them to
     * empty.
     */
    String usermatchID = "", userTeam = "", userScorerange = "", userbet = "", img1 = "", img2 = "", autokeys = "", rematchid = "", reteam = "", rescore = "";
    String TeamRsultText = "", ScoreResultText = "";
    String fulltitle = "", winimg = "", tname1 = "", tname2 = "", mdate = "";
    String userteanname = "", lossteamname = "";
    int usergift = 0;


    int uwonfromscorerange = 0, ulosssfromscorerange = 0, uwonfromteamselection = 0, ulossfromteamselection = 0;
    int pmrr = 0, pmss = 0, mactchcount = 0, scorecount = 0;
    String name = "";
    int totalscore = 0;
    int totcountscorecount = 0;
    int totcountteamcount = 0;

    int correctteams = 0, correctscores = 0;
    TextView tvtot, tvtot2;
    AdView madview;

    TextView tvc, tvs;
    /**
     * Filled by the history tally; pretot and giftteam only stay in fields, while fortot is the
     * value that reaches the screen.
     */
    int giftteam = 0, giftscore = 0, pretot = 0, pretot2 = 0, fortot = 0, scorepoints = 0, teampoints = 0;

    TextView tvname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newresults);
        getSupportActionBar().setTitle("Points");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        madview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madview.loadAd(adRequest);
        tvc = findViewById(R.id.textViewcupid);
        tvs = findViewById(R.id.textViewscoreid);
        tvname=findViewById(R.id.textView12);

        databaseReferenceResult = FirebaseDatabase.getInstance().getReference("result");
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        // getCurrentUser returns null when nobody is signed in, so this screen needs a signed-in
        // user or getUid throws.
        String userid = firebaseUser.getUid();
        // Predictions sit directly under a node named by the user id; the totals and history nodes
        // use the same id plus a suffix.
        databaseReferenceUser = FirebaseDatabase.getInstance().getReference(userid);
        name = firebaseUser.getEmail();
        dbscores = FirebaseDatabase.getInstance().getReference(userid + "totalscore");
        // The History node both receives scored predictions and feeds the list and the counters.
        output = FirebaseDatabase.getInstance().getReference(userid + "History");


        // Fires now and again on every change to "result", so each change re-scores whatever
        // predictions are still under the user node.
        resultlistener = databaseReferenceResult.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    Modelresult m = ds.getValue(Modelresult.class);
                    // Final locals let the nested single-value listener read this result's values
                    // after the loop has moved on.
                    final String resultmatchid = m.getUmatchid();
                    final String resultteam = m.getResult();
                    final String resultscore = m.getScorerangefinal();


                    // compare every prediction of the user against this announced result
                    databaseReferenceUser.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // One full read of the user node is made per result child, so every
                            // result is checked against every remaining prediction.
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {

                                Modelforview m = ds.getValue(Modelforview.class);
                                final String matchid = m.getMatchid();
                                // These shared fields are overwritten for every prediction,
                                // matching or not; only a prediction with the same match id goes
                                // on to scoring.
                                usermatchID = matchid;
                                userTeam = m.getTeamselection();
                                userScorerange = m.getScorerangeformatch();
                                userbet = m.getBetamount();
                                tname1 = m.getTeamname1();
                                tname2 = m.getTeamname2();
                                mdate = m.getMatchhappendate();
                                img1 = m.getTeamimage1();
                                img2 = m.getTeamimage2();
                                final String auatokey = m.getAutokey();
                                autokeys = auatokey;

                                // equals is called on the result's id, so a result child without
                                // umatchid throws NullPointerException here.
                                if (resultmatchid.equals(matchid)) {

                                    rematchid = resultmatchid;
                                    reteam = resultteam;
                                    rescore = resultscore;

                                    // Order matters: findWinningTeamname turns the side code in
                                    // reteam into a display name and sets winimg and teampoints,
                                    // findScorePre sets scorepoints and the score text, and the
                                    // cupModel below stores all of them.
                                    title();
                                    findWinningTeamname();
                                    findScorePre();

                                    // With a bet of "10": right side and right range gives 10 + 10
                                    // = 20, right side only gives 10 + 0 = 10, right range only
                                    // gives -10 + 10 = 0, and both wrong gives -10 + 0 = -10.
                                    int totpoints = scorepoints + teampoints;
                                    String myTotalpointspost = String.valueOf(totpoints);
                                    //string pass into db
                                    cupModel cup = new cupModel(fulltitle, mdate, winimg, userteanname, userScorerange, userbet, reteam,
                                            resultscore, myTotalpointspost, TeamRsultText, ScoreResultText, String.valueOf(usergift));
                                    // Keying history by matchid makes a second scoring of the same
                                    // match overwrite its entry instead of adding one; on a failed
                                    // write the prediction stays and the error is shown.
                                    output.child(matchid).setValue(cup).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // the prediction is moved to history, so remove it and reset the state
                                            databaseReferenceUser.child(auatokey).setValue(null);
                                            // The cupModel already holds the values passed to it,
                                            // so clearing these fields afterwards does not change
                                            // what was written.
                                            rematchid = "";
                                            reteam = "";
                                            rescore = "";
                                            fulltitle = "";
                                            mdate = "";
                                            winimg = "";
                                            userteanname = "";
                                            userTeam = "";
                                            userScorerange = "";
                                            userbet = "";
                                            TeamRsultText = "";
                                            ScoreResultText = "";
                                            usergift = 0;

                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            Toast.makeText(Newresults.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {

                                        }
                                    });


                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Toast.makeText(Newresults.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });


                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Newresults.this, "can;t save 1", Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView = findViewById(R.id.recyclerviewfornewid);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout together with stack-from-end puts the last History child in key order at
        // the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);


        cupuploads = new ArrayList<>();
        cupAdapter = new cupAdapter(this, cupuploads);
        recyclerView.setAdapter(cupAdapter);


        historylistener = output.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first because each snapshot holds the whole History node, not only the
                // change.
                cupuploads.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    cupModel cup = ds.getValue(cupModel.class);
                    cupuploads.add(cup);
                }
                cupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(Newresults.this, "not visible", Toast.LENGTH_SHORT).show();
            }
        });
        // Registers the third History listener, the one onDestroy removes as countlistener.
        TeamcountandScorecount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the three persistent listeners need removing; single-value reads detach themselves
        // after they fire.
        databaseReferenceResult.removeEventListener(resultlistener);
        output.removeEventListener(historylistener);
        output.removeEventListener(countlistener);
    }

    private void TeamcountandScorecount() {
        //..for count

        countlistener = output.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // the snapshot holds the whole history, so start counting from zero
                correctteams = 0;
                correctscores = 0;
                pretot = 0;
                fortot = 0;
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    cupModel cup = ds.getValue(cupModel.class);

                    final String msg1 = cup.getMsg1();
                    // Compared with the exact text findWinningTeamname produces; an entry without
                    // msg1 throws NullPointerException here.
                    if (msg1.equals("Correct Team Selection")) {
                        correctteams++;

                        // The label is written only when the count rises, so with no correct picks
                        // it keeps the text it already had.
                        tvc.setText(String.valueOf(correctteams));
                    }
                    final String msg2 = cup.getMsg2();
                    if (msg2.equals("Correct Score Range")) {
                        correctscores++;

                        tvs.setText(String.valueOf(correctscores));
                    }
                    final String ubet = cup.getUbet();
                    // String want to Convert int
                    int ubettingmoney = Integer.parseInt(ubet);

                    // Any correct pick adds the bet to pretot. giftteam is twice the bet for two
                    // correct picks and equal to the bet for one. Example: a bet of "20" with the
                    // right side and the wrong range gives giftteam 20 and adds 20 to pretot. Bets
                    // other than "10" or "20" change neither value.
                    if (msg1.equals("Correct Team Selection") && msg2.equals("Correct Score Range")) {

                        if (ubet.equals("10")) {
                            giftteam = 20;
                            pretot = ubettingmoney + pretot;
                        } else if (ubet.equals("20")) {
                            giftteam = 40;
                            pretot = ubettingmoney + pretot;
                        }

                    } else if (msg1.equals("Correct Team Selection") && msg2.equals("Wrong Score Range")) {

                        if (ubet.equals("10")) {
                            giftteam = 10;
                            pretot = ubettingmoney + pretot;
                        } else if (ubet.equals("20")) {
                            giftteam = 20;
                            pretot = ubettingmoney + pretot;
                        }


                    } else if (msg1.equals("Wrong Team Selection") && msg2.equals("Correct Score Range")) {

                        if (ubet.equals("10")) {
                            giftteam = 10;
                            pretot = ubettingmoney + pretot;
                        } else if (ubet.equals("20")) {
                            giftteam = 20;
                            pretot = ubettingmoney + pretot;
                        }


                    } else if (msg1.equals("Wrong Team Selection") && msg2.equals("Wrong Score Range")) {
                        // Both picks wrong subtracts the bet, and giftteam keeps whatever an
                        // earlier entry set.
                        if (ubet.equals("10")) {

                            pretot = pretot - ubettingmoney;
                        } else if (ubet.equals("20")) {
                            pretot = pretot - ubettingmoney;

                        }

                    }

                    String bonouse = cup.getBonus();
                    int bonuspoints = Integer.parseInt(bonouse);
                    // fortot sums every entry's bonus and the label is rewritten each time, so
                    // after the last entry it shows the full sum.
                    fortot = bonuspoints + fortot;
                    tvname.setText("TOTAL SCORE : "+fortot);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void title() {
        // title of matches
        fulltitle = tname1 + "   vs   " + tname2;
    }

    /**
     * Compares the predicted range with rescore as exact strings. A hit raises scorecount and
     * scores the whole bet; a miss scores the bet minus itself, which is 0. Integer.valueOf throws
     * on a non-numeric bet.
     */
    private void findScorePre() {

        if (userScorerange.equals(rescore)) {
            ScoreResultText = "Correct Score Range";
            if (rescore.equals(rescore)) {
                scorecount++;
                scorepoints = Integer.valueOf(userbet);

            }
        } else {
            ScoreResultText = "Wrong Score Range";
            int score_amount = Integer.valueOf(userbet);
            scorepoints = score_amount - score_amount;

        }


    }

    /**
     * A right pick scores the bet and a wrong one scores its negative. Either way reteam changes
     * from the side code to the name shown in history, userteanname becomes the name of the user's
     * pick and winimg the winning side's image.
     */
    private void findWinningTeamname() {

        if (userTeam.equals(reteam)) {

            TeamRsultText = "Correct Team Selection";
            teampoints = Integer.valueOf(userbet);

            mactchcount++;

            // Codes other than these three leave reteam as the raw code and winimg with its
            // previous value.
            if (reteam.equals("TEAM1")) {
                userteanname = tname1;
                reteam = tname1;
                winimg = img1;
            } else if (reteam.equals("TEAM2")) {
                userteanname = tname2;
                reteam = tname2;
                winimg = img2;
            } else if (reteam.equals("DRAW")) {
                userteanname = "DRAW";
                reteam = "DRAW";
                winimg = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/uploads%2FHJ.png?alt=media&token=00000000-0000-0000-0000-000000000000";
            }

        } else {

            TeamRsultText = "Wrong Team Selection";
            int team_amount = Integer.valueOf(userbet);
            teampoints = -team_amount;


            // The user's side decides userteanname, and the result code decides reteam and winimg;
            // the case equal to the user's side is absent because a wrong pick cannot match the
            // result.
            if (userTeam.equals("TEAM1")) {
                userteanname = tname1;
                if (reteam.equals("DRAW")) {
                    reteam = "DRAW";
                    winimg = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/uploads%2FHJ.png?alt=media&token=00000000-0000-0000-0000-000000000000";
                } else if (reteam.equals("TEAM2")) {
                    reteam = tname2;
                    winimg = img2;
                }
            } else if (userTeam.equals("TEAM2")) {
                userteanname = tname2;
                if (reteam.equals("DRAW")) {
                    reteam = "DRAW";
                    winimg = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/uploads%2FHJ.png?alt=media&token=00000000-0000-0000-0000-000000000000";
                } else if (reteam.equals("TEAM1")) {
                    reteam = tname1;
                    winimg = img1;
                }
            } else if (userTeam.equals("DRAW")) {
                if (reteam.equals("TEAM1")) {
                    reteam = tname1;
                    winimg = img1;
                } else if (reteam.equals("TEAM2")) {
                    reteam = tname2;
                    winimg = img2;
                }
                userteanname = "DRAW";
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.example2, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sign-out starts MainActivity and finish() closes this screen so back does not return to
        // it; other items fall through to the superclass.
        switch (item.getItemId()) {

            case R.id.item1id:
                firebaseAuth.signOut();
                startActivity(new Intent(Newresults.this, MainActivity.class));
                finish();
                break;


        }
        return super.onOptionsItemSelected(item);
    }
}
