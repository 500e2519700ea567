/*
 * Binds a list of cupModel records to RecyclerView rows inflated from layoutforcup.
 * onCreateViewHolder inflates a row, and cupviewholder looks up its views once. onBindViewHolder
 * then copies the record at each position into those views: title, date, winning team and score
 * range, the user's team, score and bet, and two message lines. It also uses Picasso to load the
 * winning image from the wimg value. The adapter reads the caller's list directly, so the caller
 * must call a notify method after changing that list.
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

public class cupAdapter extends RecyclerView.Adapter<cupAdapter.cupviewholder>{

    //var
    private Context mcontext;

    //java
    private List<cupModel> muploads;

    /**
     * Stores the caller's list reference rather than a copy, so later changes by the caller show
     * up after a notify call.
     */
    public cupAdapter(Context mcontext, List<cupModel> muploads) {
        this.mcontext = mcontext;
        this.muploads = muploads;
    }








    @NonNull
    @Override
    public cupviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the XML layout params apply while leaving
        // the attaching to RecyclerView, which does it itself.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.layoutforcup, parent,false);

        return new cupviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull cupviewholder holder, int position) {

        // The position runs from 0 to getItemCount() minus 1, so it always indexes inside
        // muploads.
        cupModel currentupload=muploads.get(position);

        holder.tvvstitle.setText(currentupload.getTitle());



        holder.tvmdate.setText(currentupload.getDate());

        // fit() waits until the ImageView is measured and scales the image to its bounds;
        // centerCrop() then fills those bounds and trims the overflow.
        Picasso.get().load(currentupload.getWimg()).fit().centerCrop().into(holder.iv);

        holder.tvwonteam.setText(currentupload.getWteam());

        holder.tvswonscorerange.setText(currentupload.getWscore());


        // The label is joined by string concatenation, so a null bonus shows as "You Won : null".
        holder.tvwonamont.setText("You Won : "+currentupload.getBonus());


        holder.tvuserteam.setText(currentupload.getUteam());

        holder.tvuserscore.setText(currentupload.getUscore());

        // The same concatenation applies here: a bet of "50" shows "Your Bet : 50", and a null bet
        // shows "Your Bet : null".
        holder.tvuserbet.setText("Your Bet : "+currentupload.getUbet());

        holder.tv1.setText(currentupload.getMsg1());
        holder.tv2.setText(currentupload.getMsg2());

    }

    @Override
    public int getItemCount() {
        // The list size tells RecyclerView how many positions exist to bind.
        return muploads.size();
    }

    /**
     * Caches the row's views after one findViewById pass, so binding a recycled row does not
     * search the view tree again.
     */
    public class cupviewholder extends RecyclerView.ViewHolder{

        public TextView tvvstitle;
        public TextView tvmdate;
        public TextView tvwonteam;
        public TextView tvswonscorerange;
        public TextView tvwonamont,tvtotalpoints ;

        public TextView tvuserteam;
        public TextView tvuserscore;
        public TextView tvuserbet,tv1,tv2;

        public TextView tvresult;

        ImageView iv;
        ImageView cupone,cuptwo;

        public cupviewholder(@NonNull View itemView) {
            super(itemView);
            tvvstitle=itemView.findViewById(R.id.cuptitleid);
            tvmdate=itemView.findViewById(R.id.cupdateid);
            tvwonteam=itemView.findViewById(R.id.gwonteamid);
            tvswonscorerange=itemView.findViewById(R.id.gscorerangeid);
            tvwonamont=itemView.findViewById(R.id.gresulttext);
            tvuserteam=itemView.findViewById(R.id.userteamid);
            tvuserscore=itemView.findViewById(R.id.userscoreid);
            tvuserbet=itemView.findViewById(R.id.ubetamountid);
            iv= itemView.findViewById(R.id.ivwonimgid);


            cupone=itemView.findViewById(R.id.cupid1);
            cuptwo=itemView.findViewById(R.id.cupid2);
            tv1=itemView.findViewById(R.id.textView8);
            tv2=itemView.findViewById(R.id.textView9);

            tvtotalpoints =itemView.findViewById(R.id.textView7totalscore);

        }
    }
}
