/*
 * Shows a grid of album tiles from a Realm album list and opens the song list of the tapped album.
 * updateNewAlbums stores the list, getItemCount reports its size, and each bind draws the title
 * and cover. A tap sends the album's id, name and cover URL to ListSongDetailsActivity, with
 * tagfor set to the Albums mode.
 */
package com.symenia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.utility.GlideApp;
import com.symenia.utility.Utility;

import io.realm.RealmResults;

public class RecyclerListAlbumsAdapter extends RecyclerView.Adapter<RecyclerListAlbumsAdapter.ViewHolder> {

    /**
     * Must be an Activity, because onClick casts it to start the next screen and set its
     * transition.
     */
    private Context mcontext;
    private Typeface myCustomFont;
    private RealmResults<AllAlbumsRM> allAlbumsArrayList;

    public RecyclerListAlbumsAdapter(Context mcontext) {
        this.mcontext = mcontext;
        this.myCustomFont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
    }

    /**
     * Only stores the list; the caller notifies the RecyclerView so that it redraws.
     */
    public void updateNewAlbums(RealmResults<AllAlbumsRM> allAlbumsArrayList) {
        this.allAlbumsArrayList = allAlbumsArrayList;
    }

    @Override
    public RecyclerListAlbumsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_grid_item, parent, false);
        RecyclerListAlbumsAdapter.ViewHolder vh = new RecyclerListAlbumsAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerListAlbumsAdapter.ViewHolder holder, int position) {
        final AllAlbumsRM album = allAlbumsArrayList.get(position);
        holder.titleText.setText(album.getTitle_album());
        String imageUrl = "http://music.example/web/assets/images/music/" + album.getImages_album();
        // Without an image name, or with ischeckPlayList off, the tile shows the bundled thumbnail
        // after clearing any Glide load still pending for this recycled view.
        if (TextUtils.isEmpty(album.getImages_album()) || !MusicPreferance.ApplicationMusic.ischeckPlayList) {
            GlideApp.with(mcontext).clear(holder.album_art);
            holder.album_art.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
        } else {
            GlideApp.with(mcontext)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail))
                    .into(holder.album_art);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before updateNewAlbums is called.
        int count = (allAlbumsArrayList == null) ? 0 : allAlbumsArrayList.size();
        return count;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView titleText;
        public ImageView album_art;

        public ViewHolder(android.view.View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.line1);
            this.album_art = (ImageView) view.findViewById(R.id.album_art);
            album_art.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The font is loaded once in the adapter constructor and shared by every holder.
            this.titleText.setTypeface(myCustomFont);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(android.view.View view) {
            // Reads the position at click time through getAdapterPosition, not the position used
            // at bind. A row being removed or rebound has none, and the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final AllAlbumsRM album = allAlbumsArrayList.get(getAdapterPosition());
            String imageUrl = "http://music.example/web/assets/images/music/" + album.getImages_album();
            String id = album.getId();
            // Marks the id as an album id for ListSongDetailsActivity, the same tagfor value
            // RecyclerAlbumsAdapter sends for albums.
            long tagFor = Utility.LoadDisplay.Albums.ordinal();

            Intent intent = new Intent(mcontext, ListSongDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putLong("tagfor", tagFor);
            // The name comes from the tapped tile's displayed text, trimmed.
            bundle.putString("albumname", ((TextView) view.findViewById(R.id.line1)).getText().toString().trim());
            bundle.putString("imagedisplay", imageUrl);
            intent.putExtras(bundle);
            ((Activity) mcontext).startActivity(intent);
            ((Activity) mcontext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);


        }
    }
}
