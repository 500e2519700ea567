/*
 * Binds the shared list of match entries to rows of a RecyclerView and reports taps back to a
 * listener. onBindViewHolder fills the team names, date and title, loads both images with Picasso
 * scaled to fit and center-cropped, and labels the row LIVE or UPCOMING by comparing the stored
 * date with today's. Each Viewholder listens for clicks on its own row and forwards the row's
 * current adapter position through Onitemclicklistener, which Home registers.
 */
package com.valmevan.app.easycricketprediction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Viewholder> {

    private Context mcontext;
    private List<Modelclassforrecyclerview> muploads;
    private Onitemclicklistener mlistener;



    public ImageAdapter(Context mcontext, List<Modelclassforrecyclerview> muploads) {
        this.mcontext = mcontext;
        // The list is kept by reference, so the owner can change it and call notifyDataSetChanged
        // without giving the adapter a new list.
        this.muploads = muploads;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(mcontext).inflate(R.layout.itemviewinrecyclerview,viewGroup,false);

        return new Viewholder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {

        Modelclassforrecyclerview currentupload=muploads.get(i);
        viewholder.textView1.setText(currentupload.getTeam1());
        currentupload.getMatchdate();
        viewholder.textView2.setText(currentupload.getTeam2());
        viewholder.textViewDate.setText(currentupload.getMatchdate());


        Picasso.get()
                .load(currentupload.getImageuri1()).fit().centerCrop()
                .into(viewholder.imageView1);

        Picasso.get()
                .load(currentupload.getImageuri2()).fit().centerCrop()
                .into(viewholder.imageView2);

        viewholder.mtitle.setText(currentupload.getMatchtitle());

        // A new formatter on each bind gives today's date as yyyy MM dd in the default locale and
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd");
        String currentDateTime = sdf.format(new Date());

        // The match is LIVE only when the stored date text equals today's exactly; any other
        // value, past, future or in another format, shows UPCOMING.
        if (currentDateTime.equals(currentupload.getMatchdate())){
            viewholder.mstatus.setText("LIVE");
            viewholder.mstatus.setBackgroundColor(Color.parseColor("#81CC86"));
        }
        else {
            viewholder.mstatus.setText("UPCOMING");
            viewholder.mstatus.setBackgroundColor(Color.parseColor("#f5b041"));
        }

    }

    @Override
    public int getItemCount() {
        return muploads.size();
    }

    public class Viewholder extends  RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView1,textView2,textViewDate,mstatus,mtitle;
        public ImageView imageView1,imageView2;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            imageView1=itemView.findViewById(R.id.imageView1);
            imageView2=itemView.findViewById(R.id.imageView2);
            textView1=itemView.findViewById(R.id.team1);
            textView2=itemView.findViewById(R.id.team2);
            textViewDate=itemView.findViewById(R.id.textviewdate);
            mstatus=itemView.findViewById(R.id.textViewstatus);
            mtitle=itemView.findViewById(R.id.textViewheading);

            itemView.setOnClickListener(this);

        }

        /**
         * Taps are dropped when no listener is set or when the position is NO_POSITION, which
         * happens while the row is being removed or before layout catches up.
         */
        @Override
        public void onClick(View v) {
            //logic for onclick on item in recyclerview
            if (mlistener!=null){
                int position=getAdapterPosition();
                if (position !=RecyclerView.NO_POSITION){
                    mlistener.onitemclick(position);
                }
            }

        }
    }
    public interface  Onitemclicklistener{
        void onitemclick(int position);

    }
    public void setOnitemclicklistener(Onitemclicklistener lisener) {
        mlistener = lisener;
    }
}
