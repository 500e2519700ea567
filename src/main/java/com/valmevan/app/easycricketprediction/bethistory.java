/*
 * Shows a betting history list built from the Firebase Realtime Database node whose key is the
 * username passed in the intent extra "fromhome". onCreate registers a ValueEventListener on that
 * node. On every change, the listener rebuilds the shared uploads list from each child snapshot
 * mapped to Modelforview, then tells ImageScoreviewAdapter to redraw. onDestroy removes the same
 * listener through the historylistener and databaseReferencee fields, so both must be set in
 * onCreate before the activity is destroyed.
 */
package com.valmevan.app.easycricketprediction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class bethistory extends AppCompatActivity {
    //firebase
    DatabaseReference databaseReferencee,udatahistory,resultreference;
    /**
     * Kept so onDestroy can detach exactly the listener added in onCreate; otherwise Firebase
     * would keep calling back into a destroyed activity.
     */
    ValueEventListener historylistener;
    FirebaseAuth firebaseAuth;

    //var
    long countt =1;
    String counting="";
    String strLong="";
    String   usernamee="",uhistory="";

    //get data
String resultmatchid="",usermatchid="",parentkey="";

    // java
    List<Modelforview> uploads;

    //widgets
    Button btnlogut;

private ImageScoreviewAdapter scoreviewAdapter;

    //recycler view
private RecyclerView mrecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bethistory);

        firebaseAuth= FirebaseAuth.getInstance();


        getSupportActionBar().setTitle("Betting history");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //get from intent

        usernamee=getIntent().getStringExtra("fromhome");
        // The username plus a fixed suffix, e.g. "abc" gives "abchistory".
        uhistory=usernamee+"history";



        //firebase database reference

        databaseReferencee= FirebaseDatabase.getInstance().getReference(usernamee);



        //recyclerview initialisation and adapter-----------------------------------------------------

        mrecyclerView=findViewById(R.id.recyclerviewid23);
        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));


        //java
        uploads=new ArrayList<>();


        // The adapter holds the same list object as uploads, so clearing and adding to uploads
        // changes what it shows once it is notified.
        scoreviewAdapter=new ImageScoreviewAdapter(bethistory.this,uploads);

        mrecyclerView.setAdapter(scoreviewAdapter);






                // Firebase calls onDataChange once with the current contents and again after every
                // later change under this node.
                historylistener=databaseReferencee.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the list rather than append to it;
                // without this every update would duplicate all rows.
                uploads.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Modelforview modelforview = postSnapshot.getValue(Modelforview.class);



                    // The value is the total child count of the parent snapshot, so every pass
                    // through the loop stores the same number, e.g. 5 children give 5 and "5".
                    countt = dataSnapshot.getChildrenCount();
                    counting = Long.toString(countt);//long  to string convert




                    uploads.add(modelforview);
                }
                // Notified once after the loop, so the list redraws once per snapshot rather than
                // once per row.
                scoreviewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Runs when the read is rejected or cancelled, for example by database rules, and
                // shows the server's message.
                Toast.makeText(bethistory.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });





    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in onCreate so no callbacks reach this activity after it is
        // gone.
        databaseReferencee.removeEventListener(historylistener);
    }

}
