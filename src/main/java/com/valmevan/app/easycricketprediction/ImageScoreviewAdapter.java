/*
 * Shows a list of Modelforview entries, one row per entry, each with two team images loaded by
 * Picasso plus the match date, bet, score range and chosen team as text. The view holder looks up
 * the row's views once, and onBindViewHolder copies the entry at each position into them; rows
 * have no click handling.
 */
package com.valmevan.app.easycricketprediction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageScoreviewAdapter extends RecyclerView.Adapter<ImageScoreviewAdapter.Viewholderscore> {

    private Context mcontext;
    private List<Modelforview> muploadslist;

    int resultearning;
    String resultofmatch="";

    String matchkey="";

    public ImageScoreviewAdapter(Context mcontext, List<Modelforview> muploadslist) {
        this.mcontext = mcontext;
        // The list is kept by reference, so its size at each getItemCount call sets the row count.
        this.muploadslist = muploadslist;
    }

    @NonNull
    @Override
    public Viewholderscore onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(mcontext).inflate(R.layout.scoreviewlayout,viewGroup,false);
     return new Viewholderscore(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholderscore viewholderscore, final int i) {

        Modelforview currentupload=muploadslist.get(i);
        Picasso.get()
                .load(currentupload.getTeamimage1()).fit().centerCrop()
                .into(viewholderscore.preteam1);

        Picasso.get()
                .load(currentupload.getTeamimage2()).fit().centerCrop()
                .into(viewholderscore.preteam2);

        viewholderscore.prematchdate.setText(currentupload.getMatchhappendate());
        // prebet is bound to R.id.textviewscoreid and prescore to R.id.textviewbetid, so the bet
        // amount lands in the view with the score id and the score range lands in the view with
        // the bet id.
        viewholderscore.prebet.setText(currentupload.getBetamount());
        viewholderscore.prescore.setText(currentupload.getScorerangeformatch());
        viewholderscore.preteam.setText(currentupload.getTeamselection());


    }

    @Override
    public int getItemCount() {
        return muploadslist.size();
    }

    public class Viewholderscore extends RecyclerView.ViewHolder {
        public TextView futureearning,futureresult;
        public TextView prematchdate,prebet,prescore,preteam;
        public ImageView preteam1,preteam2;

        public Viewholderscore(@NonNull View itemView) {
            super(itemView);

            preteam1=itemView.findViewById(R.id.iv1);
            preteam2=itemView.findViewById(R.id.iv2);
            preteam=itemView.findViewById(R.id.textviewwinningteamid);
            prescore=itemView.findViewById(R.id.textviewbetid);
            prebet=itemView.findViewById(R.id.textviewscoreid);
            prematchdate=itemView.findViewById(R.id.textviewdateid);

        }
    }
}
