/*
 * Shows a betting history list for the username passed in the intent extra "fromhome", using that
 * name as the root key in Firebase Realtime Database. onCreate wires a RecyclerView to
 * Adapterbathistory over the uploads list and then registers a ValueEventListener on that node.
 * Each change clears uploads, refills it with every child mapped to Modelforview, and notifies the
 * adapter. onDestroy detaches the same listener through the historylistener field.
 */
package com.valmevan.app.easycricketprediction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class newbathistory extends AppCompatActivity {
    //firebase
DatabaseReference databaseReferencehistory;
ValueEventListener historylistener;

//android
    private RecyclerView recyclerView;

    //java
    List<Modelforview> uploads;

    //adapter
private Adapterbathistory adapterbathistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbathistory);

        // This name is the database path read below, so every screen passing the same extra reads
        // the same node.
        String  username=getIntent().getStringExtra("fromhome");


        recyclerView = findViewById(R.id.newbathistoryidrecycler);
        // Tells RecyclerView that changes to its items never change its own size, so it can skip a
        // full relayout on each update.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        uploads = new ArrayList<>();

        // The adapter gets the same list object that the listener fills below.
        adapterbathistory = new Adapterbathistory(newbathistory.this, uploads);

        recyclerView.setAdapter(adapterbathistory);



        databaseReferencehistory= FirebaseDatabase.getInstance().getReference(username);


        historylistener=databaseReferencehistory.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing makes each snapshot replace the list; without it every change would
                // append duplicate rows.
                uploads.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Modelforview modelforview = postSnapshot.getValue(Modelforview.class);

                    uploads.add(modelforview);

                    // One toast is queued per child, so a node with 3 children shows "ok" three
                    // times in a row.
                    Toast.makeText(newbathistory.this, "ok", Toast.LENGTH_SHORT).show();

                }
                // Called once after all children are added, so the screen redraws once per
                // snapshot.
                adapterbathistory.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Runs if the server cancels the read, for example because database rules deny it.
                Toast.makeText(newbathistory.this, "can not", Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so Firebase stops delivering updates to a destroyed activity.
        databaseReferencehistory.removeEventListener(historylistener);
    }
}
