/*
 * Shows a list of Modelforview bets as cards in a RecyclerView. onCreateViewHolder inflates one
 * newcardviewhistory card per row, and Viewholder looks up its six views once, so onBindViewHolder
 * only has to fill them. Picasso loads both team images scaled to fit and center-cropped, and four
 * text views get the date, the labelled team, the labelled score range and the bet amount. The
 * adapter keeps the caller's list itself, so the caller must change that list and then call a
 * notify method for rows to update.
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

public class Adapterbathistory extends RecyclerView.Adapter<Adapterbathistory.Viewholder> {

    private Context mcontext;
    private List<Modelforview> muploads;


    public Adapterbathistory(Context mcontext, List<Modelforview> muploads) {
        this.mcontext = mcontext;
        this.muploads = muploads;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself; passing
        // the parent still lets the card's layout params apply.
        View v= LayoutInflater.from(mcontext).inflate(R.layout.newcardviewhistory,viewGroup,false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {

        Modelforview modelforview= muploads.get(i);

        Picasso.get().load(modelforview.getTeamimage1()).fit().centerCrop().into(viewholder.iv1);
        Picasso.get().load(modelforview.getTeamimage2()).fit().centerCrop().into(viewholder.iv2);
        viewholder.tvdate.setText(modelforview.getMatchhappendate());
        // Builds a label such as "TEAM : X" from the stored team selection; the score line below
        // does the same with "SCORE : ".
        viewholder.tvteam.setText("TEAM"+" "+":"+" "+modelforview.getTeamselection());
        viewholder.tvscore.setText("SCORE"+" "+":"+" "+modelforview.getScorerangeformatch());
        viewholder.tvbet.setText(modelforview.getBetamount());


    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list on each call, so that list must stay non-null.
        return muploads.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView tvdate;
        public ImageView iv1;
        public ImageView iv2;
        public TextView tvteam;
        public TextView tvscore;
        public TextView tvbet;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            iv1=itemView.findViewById(R.id.imageView1t);
            iv2=itemView.findViewById(R.id.imageview2t);
            tvdate=itemView.findViewById(R.id.textviewdateid);
            tvteam=itemView.findViewById(R.id.textViewteamid);
            tvscore=itemView.findViewById(R.id.textviewscoreid);
            tvbet=itemView.findViewById(R.id.textviewbetid);
        }
    }
}
