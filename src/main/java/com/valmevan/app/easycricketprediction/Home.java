/*
 * Main list screen for signed-in users: it shows every child stored under the database's "uploads"
 * node and opens a bottom sheet for the one tapped. onCreate first checks for a signed-in user and
 * hands off to Register if there is none. Otherwise it keeps the user's uid and attaches a live
 * listener that rebuilds the shared muploads list on every change. ImageAdapter displays that same
 * list and calls back into onitemclick, which passes the tapped entry's data plus the uid to
 * Examplebottamsheetdialog. The menu opens bethistory or Newresults with the uid, and onDestroy
 * detaches the listener.
 */
package com.valmevan.app.easycricketprediction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity implements ImageAdapter.Onitemclicklistener,Examplebottamsheetdialog.Bottomsheetlistener {

    private RecyclerView mRecyclerview;
    private ImageAdapter imageAdapter;
    /**
     * The same list instance is handed to ImageAdapter, so changes made here show after
     * notifyDataSetChanged.
     */
    List<Modelclassforrecyclerview> muploads;
    DatabaseReference mdatabasereference;
    ValueEventListener uploadslistener;
    private ProgressBar progressBar;

    private FirebaseStorage mstorage1,mstorage2;

    FirebaseUser firebaseUser;
    DatabaseReference dbuser,dbresult,databaseReference;
    FirebaseAuth firebaseAuth;
    /**
     * Holds the signed-in user's uid once onCreate passes the sign-in check; it stays at its
     * initial value if onCreate returned early.
     */
    String usernamefrommainn="";

    int earning=0,gift=400;
    String uname="";
    String usphis="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        progressBar=findViewById(R.id.progressBarhome);
        dbuser= FirebaseDatabase.getInstance().getReference(uname);

        dbresult= FirebaseDatabase.getInstance().getReference("result");


        mRecyclerview=findViewById(R.id.recyclerviewid);
        mRecyclerview.setHasFixedSize(true);  // for fixing the size of layout
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this)); // list items vertically

        muploads=new ArrayList<>();

        imageAdapter=new ImageAdapter(Home.this,muploads);
        mRecyclerview.setAdapter(imageAdapter);
        imageAdapter.setOnitemclicklistener(Home.this);

        firebaseAuth=FirebaseAuth.getInstance();
        firebaseUser=firebaseAuth.getCurrentUser();

        //check wether the uer already sign in or not
        if (firebaseAuth.getCurrentUser()==null){
            // The return is required: firebaseUser is null in this branch, so continuing would
            // fail at getUid below.
            finish();
            startActivity(new Intent(this,Register.class));
            return;
        }

        usernamefrommainn = firebaseUser.getUid();
        databaseReference=FirebaseDatabase.getInstance().getReference(usernamefrommainn);


        mdatabasereference=FirebaseDatabase.getInstance().getReference("uploads");
        mstorage1= FirebaseStorage.getInstance();
        mstorage2= FirebaseStorage.getInstance();

        progressBar.setVisibility(View.VISIBLE);

        // The listener is kept in a field so onDestroy can detach it; while attached it fires once
        // with the current data and again after every change under "uploads".
        uploadslistener=mdatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback carries the whole node, so the list is emptied first; otherwise
                // every update would append duplicates of all entries.
                muploads.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()){

                    Modelclassforrecyclerview modelclassforrecyclerview = postSnapshot.getValue(Modelclassforrecyclerview.class);
                    // The child's database key is stored on the item so onitemclick can pass it on
                    // as the match identifier.
                    modelclassforrecyclerview.setMkey(postSnapshot.getKey());
                    muploads.add(modelclassforrecyclerview);

                }
                // The spinner is hidden only on success; onCancelled shows the error message but
                // leaves it visible.
                progressBar.setVisibility(View.INVISIBLE);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(Home.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });





    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nobody signed in: onCreate returned before the listener was added.
        if(uploadslistener!=null)
        {
            mdatabasereference.removeEventListener(uploadslistener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.example_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case R.id.item1id:
                // This branch breaks rather than returning, so after starting bethistory the
                // method still returns the superclass result.
                Intent intent=new Intent(Home.this,bethistory.class);
                intent.putExtra("fromhome",usernamefrommainn);
                startActivity(intent);
                break;
            case R.id.item1id2:

                Intent firebaseresultIntent=new Intent(Home.this,Newresults.class);
                firebaseresultIntent.putExtra("fromhome",usernamefrommainn);
                startActivity(firebaseresultIntent);
                return  true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onitemclick(int position) {

        // position comes from ImageAdapter and indexes the same muploads list, so it matches the
        // row as long as the adapter was notified of the latest rebuild.
        Modelclassforrecyclerview modelclassforrecyclerview=muploads.get(position);
        String name=modelclassforrecyclerview.getMkey();
        String team1=modelclassforrecyclerview.getTeam1();
        String team2=modelclassforrecyclerview.getTeam2();

        mstorage1.getReferenceFromUrl(modelclassforrecyclerview.getImageuri1());
        mstorage2.getReferenceFromUrl(modelclassforrecyclerview.getImageuri2());



            Examplebottamsheetdialog examplebottamsheetdialog=new Examplebottamsheetdialog(modelclassforrecyclerview.getImageuri1(),modelclassforrecyclerview.getImageuri2(),name, team1, team2, modelclassforrecyclerview.getMatchdate());

            // pass the user id on to the bottom sheet
            Bundle bundle=new Bundle();
            // The uid goes in the arguments bundle under the key "mystring", separate from the
            // values passed to the constructor.
            bundle.putString("mystring",usernamefrommainn);
            examplebottamsheetdialog.setArguments(bundle);

        examplebottamsheetdialog.show(getSupportFragmentManager(),"Example bottom sheet");

                }

    @Override
    public void onButtonclicked(String text1, String text2, String txt, String txt2, String txt3, String txt4, String txt5, String txt6) {

    }
}
