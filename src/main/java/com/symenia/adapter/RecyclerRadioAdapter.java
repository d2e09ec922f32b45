/*
 * Shows radio stations in a grid, each cell holding the station name and, when allowed, a remote
 * image. updateRadio supplies a Realm query result that is used by reference, and the grid stays
 * empty until it is set. Taps go through the RecylerClickListener with the clicked view, the whole
 * result list and the position bound to the cell.
 */
package com.symenia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllRadioRM;
import com.symenia.utility.GlideApp;

import io.realm.RealmResults;

public class RecyclerRadioAdapter extends RecyclerView.Adapter<RecyclerRadioAdapter.ViewHolder> {

    private Context mcontext;
    private Typeface myCustomFont;
    private RealmResults<AllRadioRM> radioArrayList;
    private RecylerClickListener clickListener;


    public RecyclerRadioAdapter(Context context, RecylerClickListener listener) {
        this.mcontext = context;
        this.clickListener = listener;
        myCustomFont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");

    }

    /**
     * Stores the reference only, so the caller must notify the adapter afterwards.
     */
    public void updateRadio(RealmResults<AllRadioRM> list) {
        radioArrayList = list;
    }

    @Override
    public RecyclerRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerRadioAdapter.ViewHolder(LayoutInflater.
                from(parent.getContext()).inflate(R.layout.inflate_grid_item, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        AllRadioRM radioRM = radioArrayList.get(pos);
        holder.title.setText(radioRM.getName());
        String albumPath = "http://music.example/web/assets/images/radio/" + radioRM.getImage();
        // The image is requested only when the station names one and
        // MusicPreferance.ApplicationMusic.ischeckPlayList is set. Otherwise the placeholder is
        // shown.
        if (!TextUtils.isEmpty(radioRM.getImage()) && (MusicPreferance.ApplicationMusic.ischeckPlayList)) {
            GlideApp.with(mcontext)
                    .load(albumPath)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail))
                    .into(holder.album_art);
        } else {
            // Clearing cancels an in-flight Glide request for this recycled cell, so a previous
            // station's image cannot replace the placeholder.
            GlideApp.with(mcontext).clear(holder.album_art);
            holder.album_art.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
        }


        // This listener replaces the one the holder installs in its constructor, so after binding,
        // taps reach itemClicked rather than the holder's empty onClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was supplied, taps are ignored.
                if (null != clickListener)
                    clickListener.itemClicked(v, radioArrayList, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (null != radioArrayList ? radioArrayList.size() : 0);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title;
        public ImageView album_art;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.line1);
            album_art = (ImageView) itemView.findViewById(R.id.album_art);
            // The scale type also applies to drawables set directly on the view, such as the
            // placeholder in onBindViewHolder.
            album_art.setScaleType(ImageView.ScaleType.CENTER_CROP);

            title.setTypeface(myCustomFont);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Receives the tapped view, the full Realm results and the position captured when the cell was
     * bound.
     */
    public interface RecylerClickListener {
        void itemClicked(View view, final RealmResults<AllRadioRM> list, final int position);
    }

}
