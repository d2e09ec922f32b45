/*
 * Shows locally stored songs as rows with the title, the song's metadata id in the artist line,
 * the duration and an optional thumbnail. The download icon is always shown and the view icon is
 * hidden. updateAdapter fills the visible list and a master copy together, and filter rebuilds the
 * visible list from that copy. Row taps report the adapter position and the visible list to the
 * LocalMusicClickListener, while menu taps report only the position captured at bind time.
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
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.LocalMusicClickListener;
import com.symenia.utility.GlideApp;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerLocalSongAdapter extends RecyclerView.Adapter<RecyclerLocalSongAdapter.MusicViewHolder> {

    private Context mContext;
    private Typeface myCustomFont;
    private LocalMusicClickListener clickListener;
    /**
     * arrayList is what the RecyclerView shows, and newarrayList keeps the full set that filter
     * searches. After updateAdapter both hold the same song objects.
     */
    public ArrayList<AllMusicRM> arrayList, newarrayList;

    public RecyclerLocalSongAdapter(Context context, LocalMusicClickListener clickListener) {
        this.mContext = context;
        myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        this.clickListener = clickListener;
        arrayList = new ArrayList<>();
        newarrayList = new ArrayList<>();
    }

    /**
     * Clears and refills both lists from musics without notifying the RecyclerView, so the caller
     * must refresh the adapter afterwards.
     */
    public void updateAdapter(ArrayList<AllMusicRM> musics) {
        arrayList.clear();
        newarrayList.clear();
        arrayList.addAll(musics);
        newarrayList.addAll(musics);
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context, which onBindViewHolder
        // then uses for Glide and drawables.
        mContext = parent.getContext();
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, null);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int position) {
        AllMusicRM music = arrayList.get(position);

        String title = music.getMusic_title();
        holder.title.setText(title);
        holder.artist.setText(music.getMetadata_id());
        holder.duration.setText(music.getMusic_duration());
        // Visibility is set on every bind because rows reuse the shared song-item layout, and a
        // recycled row would otherwise keep whatever state it had before.
        holder.pageView.setVisibility(View.VISIBLE);
        holder.viewIcon.setVisibility(View.GONE);
        holder.downloadIcon.setVisibility(View.VISIBLE);

        String albumPath = "http://music.example/web/assets/images/music/thumbs/" + music.getImage_album();
        // A remote thumbnail is loaded only when an image name exists and
        // MusicPreferance.ApplicationMusic.ischeckPlayList is set. Otherwise the placeholder is
        // shown.
        if (!TextUtils.isEmpty(music.getImage_album()) && (MusicPreferance.ApplicationMusic.ischeckPlayList)) {
            GlideApp.with(mContext)
                    .load(albumPath)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.thumbnail))
                    .into(holder.thumbnail);
        } else {
            // Clearing cancels a Glide request still pending on this recycled view, so an older
            // image cannot arrive over the placeholder.
            GlideApp.with(mContext).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.thumbnail));
        }
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike row taps, this passes no list, only the position captured at bind time.
                clickListener.onClickMenuClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != arrayList ? arrayList.size() : 0);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title, artist, duration, pageView;
        protected ImageView thumbnail, menuButton, downloadIcon, viewIcon;

        public MusicViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.list_title);
            artist = (TextView) view.findViewById(R.id.list_artist);
            duration = (TextView) view.findViewById(R.id.list_duration);
            pageView = (TextView) view.findViewById(R.id.list_pageview);


            thumbnail = (ImageView) view.findViewById(R.id.inflate_imgSongThumb);
            menuButton = (ImageView) view.findViewById(R.id.buttonImage);
            downloadIcon = (ImageView) view.findViewById(R.id.icon_download);
            viewIcon = (ImageView) view.findViewById(R.id.icon_view);
            artist.setTypeface(myCustomFont);
            title.setTypeface(myCustomFont);
            duration.setTypeface(myCustomFont);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onClickToPlayMusic(getAdapterPosition(), arrayList);
        }
    }

    /**
     * Matches the title as a case-insensitive substring using the default locale. An empty query
     * leaves no rows visible, and notifyDataSetChanged redraws all rows.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (query.length() > 0) {
            for (AllMusicRM musicRM : newarrayList) {
                if (musicRM.getMusic_title().toLowerCase(Locale.getDefault()).contains(query)) {
                    arrayList.add(musicRM);
                }
            }
        }
        notifyDataSetChanged();
    }
}
