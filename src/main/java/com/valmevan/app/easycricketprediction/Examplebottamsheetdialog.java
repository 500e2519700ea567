/*
 * Bottom sheet where a user predicts one match: it shows both teams' images and names and the
 * match date, and offers a winning-team radio group, a score-range spinner and a bet spinner. The
 * match comes in through the constructor and survives recreation through the instance state, while
 * the "mystring" argument names the node to write to. Pressing Done reads both spinners, and
 * checkupload validates, notifies the host through Bottomsheetlistener, writes a Modelforview
 * under the chosen key, opens bethistory and dismisses. The host must implement
 * Bottomsheetlistener, and onDestroyView removes the two listeners added in onCreateView.
 */
package com.valmevan.app.easycricketprediction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public class Examplebottamsheetdialog extends BottomSheetDialogFragment {
    public String team1name;
    public String team2name;
    public String img11;
    public String img22;
    public String slectedkey1;
    public String matchdate;
    private TextView tvdate;
    private TextView tvmatchdate;
    private TextView tn1;
    private TextView tn2;

   public ImageView imgv1;
    public ImageView imgv2;
    public Button buttondone;
    public RadioGroup radioGroup;
    public RadioButton radioButton1;
    public RadioButton radioButton2;
    public RadioButton radioButton3;

    public Spinner spinnerrange;
    public EditText editTextbet;
    public Spinner spinnerrange2;

    private DatabaseReference databaseReference;
    private DatabaseReference databaseReferencein;
    private DatabaseReference databaseReferenceout;
    private ValueEventListener listenerin,listenerout;

    private Task<Void> uploadTask;


    private String[] arraySpinner;
    private String[] arraySpinner2;

    String passstringrangee="";

    String resultscorerange="";String fteam1="";String fteam2="";
    String fmatchdate="";String fresult="";String fscorerange="";

    private String genematchid="";
    private String usermatchidinn="";
    private String userbett="";
    private String userteamselectionn="";
    private String passstringresultt="";

    String textsell="sel";
    String selectedteam="Please choose team";
    String textsel="";
    String textrange="Please choose Score range";
    String textbet="betting";
    String textbett="";
    String autokey="";
    String aukk="";




    String userdatafromhom="";





    // The fragment manager re-creates the sheet through this constructor; onCreateView then takes
    // the match back from the saved state.
    public Examplebottamsheetdialog() {
    }

    /**
     * The parameters put team2name before team1name; onSaveInstanceState and the restore in
     * onCreateView keep that same order.
     */
    public Examplebottamsheetdialog(String img11, String img22, String slectedkey1,String team2name,String team1name,String matchdate) {
        this.team1name=team1name;
        this.team2name=team2name;
        this.img11=img11;
        this.img22=img22;
        this.slectedkey1=slectedkey1;
        this.matchdate=matchdate;




    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v= inflater.inflate(R.layout.bottom_sheet_layout,container,false);
        // Recreation goes through the empty constructor, so the match fields stay null until read
        // back from the "match" array, whose indexes must match those in onSaveInstanceState.
        if(savedInstanceState!=null)
        {
            String[] match=savedInstanceState.getStringArray("match");
            img11=match[0];img22=match[1];slectedkey1=match[2];team2name=match[3];team1name=match[4];matchdate=match[5];
        }

        spinnerrange=v.findViewById(R.id.spinnerscorerange);
        spinnerrange2=v.findViewById(R.id.spinnerforbet);


        radioGroup=v.findViewById(R.id.rgroup);

        buttondone=v.findViewById(R.id.buttondone);

         imgv1=v.findViewById(R.id.iv1inbtmsheet);
        imgv2=v.findViewById(R.id.iv2inbtmsheet);

        tvdate=v.findViewById(R.id.textView7date);
        tvmatchdate=v.findViewById(R.id.textView7date2);


        tn1=v.findViewById(R.id.Team1id);
        tn2=v.findViewById(R.id.team2id);


        // The arguments bundle must carry "mystring"; it names the node that bets are written to
        // and read from, and it is passed on to bethistory.
        userdatafromhom=getArguments().getString("mystring");


        databaseReference= FirebaseDatabase.getInstance().getReference(userdatafromhom);

        // The pattern gives year, month and day separated by spaces; checkupload stamps the saved
        // bet with the same pattern.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy MM dd");
        Date date=new Date();
        String today=dateFormat.format(date);
        tvdate.setText("Today : "+today);

        // The first label shows team2name and the second shows team1name, following the order of
        // the constructor's arguments.
        tn1.setText(team2name);
        tn2.setText(team1name);
        tvmatchdate.setText(matchdate);

        Picasso.get().load(img11).fit().centerCrop().into(imgv1);
        Picasso.get().load(img22).fit().centerCrop().into(imgv2);


        // The first entry, "score", is a placeholder that checkupload rejects; bet choices are
        // whole numbers as text, which Cup later parses with Integer.valueOf.
        arraySpinner = new String[] {
                "score","100-150","150-200","200-250","250-300","300-350"
        };
        arraySpinner2=new String[]{
                "0","10","20"
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerrange.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, arraySpinner2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerrange2.setAdapter(adapter2);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The group passes the checked button's id, so the button is looked up in the
                // sheet's root view, and its label becomes the team choice.
                RadioButton rb=v.findViewById(i);
                 selectedteam=rb.getText().toString();

            }
        });








        buttondone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Spinner values are read first, so checkupload sees the current selections.
                getscoreprediction();
                getbet();


                // uploadTask is set on the first valid attempt, so later presses only show a
                // message; the failure handler clears it to allow a retry.
                if(uploadTask!=null)
                {

                    Toast.makeText(getContext(), "Data Saving...", Toast.LENGTH_SHORT).show();
                }
                else
                {

                    checkupload();
                    Toast.makeText(getContext(), "Data not saving ", Toast.LENGTH_SHORT).show();
                }




            }
        });


        databaseReferencein=FirebaseDatabase.getInstance().getReference(userdatafromhom);
        listenerin=databaseReferencein.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Each change replays every child, so after the loop the fields hold only the last
                // child's values.
                for(DataSnapshot postsnapshot : dataSnapshot.getChildren()){
                    Modelforview modelforview = postsnapshot.getValue(Modelforview.class);
                    String teamname1=modelforview.getTeamname1();
                    String teamname2=modelforview.getTeamname2();
                    String matchhappendate=modelforview.getMatchhappendate();

                    // Match id is built by joining both team names and the match date.
                    String mforit=teamname1+teamname2+matchhappendate;
                   modelforview.getAutokey();

                   aukk=dataSnapshot.getChildren().toString();


                    resultscorerange=modelforview.getScorerangeformatch();
                    userteamselectionn=modelforview.getTeamselection();
                    userbett=modelforview.getBetamount();
                    usermatchidinn=mforit;




                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        databaseReferenceout=FirebaseDatabase.getInstance().getReference("matchresults");
        listenerout=databaseReferenceout.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Reads "matchresults"; after the loop only the last result row's id, winner and
                // range remain in the fields.
                for(DataSnapshot postsnapshot : dataSnapshot.getChildren()){
                    Modelresult mr = postsnapshot.getValue(Modelresult.class);

                    genematchid=mr.getUmatchid();


                    fresult=mr.getResult();


                    fscorerange=mr.getScorerangefinal();


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getContext(), "err in btm sheet", Toast.LENGTH_SHORT).show();


            }
        });


        return v;

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the match in constructor order so onCreateView can restore it after recreation.
        outState.putStringArray("match",new String[]{img11,img22,slectedkey1,team2name,team1name,matchdate});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both listeners registered in onCreateView, so their callbacks stop once the
        // view is gone.
        databaseReferencein.removeEventListener(listenerin);
        databaseReferenceout.removeEventListener(listenerout);
    }

    private void checkupload()
    {
        // Both status texts are reset to "Waiting..." on every attempt.
        passstringrangee="Waiting...";
        passstringresultt="Waiting...";



            // Proceeds only once a team has been picked and the range spinner has moved off its
            // "score" entry; the bet spinner has no "betting" entry, so that condition never
            // blocks.
            if(selectedteam!="Please choose team" && textrange!="score"  && textbett!="betting")
            {

                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy MM dd");
                Date date=new Date();
                String today=dateFormat.format(date);
                tvdate.setText(today);



                // The host is told of the choice before the write starts, so it is notified even
                // if the save later fails.
                mlistener.onButtonclicked(today,img11,img22,selectedteam,textrange,textbett,team1name,team2name);



                // The match id joins team2name, team1name and the match date; for example, "IND",
                // "AUS" and date text "d" give "INDAUSd".
                String mformatchid=team2name+team1name+matchdate;
                // The key chosen by the caller becomes the child name, so a second bet under the
                // same key replaces the first.
                String uniquekey=slectedkey1;

                Modelforview modelforview=new Modelforview(today,img11,img22,selectedteam,textrange,textbett,team2name,team1name,matchdate,mformatchid,uniquekey);
                uploadTask=databaseReference.child(uniquekey).setValue(modelforview).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                        }

                    },1000);

                        Toast.makeText(getContext(), "Data Saved", Toast.LENGTH_SHORT).show();
                        // On success, opens the bet history with the same node name and then
                        // closes the sheet.
                        Intent intent=new Intent(getContext(),bethistory.class);
                        intent.putExtra("fromhome",userdatafromhom);
                        startActivity(intent);
                        dismiss();


                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Clearing the task lets the next Done press try the upload again.
                        uploadTask=null;
                        Toast.makeText(getContext(), "Check The Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });



            }
             else
            {
                Toast.makeText(getContext(), "Please choose Winning Teams and Average score", Toast.LENGTH_SHORT).show();
            }




    }



    private void getscoreprediction()
    {
        // The selected spinner entry is taken as text, so the first entry yields "score".
        textrange=spinnerrange.getSelectedItem().toString();


    }
    private void getbet()
    {
        textbett=spinnerrange2.getSelectedItem().toString();

    }




    public interface Bottomsheetlistener{
        void onButtonclicked(String text,String im1,String im2,String tn,String tn2,String b,String te1,String te2);

    }
    /**
     * Set in onAttach to the host; checkupload calls it on every valid submission.
     */
    private Bottomsheetlistener mlistener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host context must implement Bottomsheetlistener; otherwise the failed cast is
            // rethrown with a message naming the context.
            mlistener=(Bottomsheetlistener) context;

        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+
                    "must implement bottom sheet listener");
        }
    }
}
