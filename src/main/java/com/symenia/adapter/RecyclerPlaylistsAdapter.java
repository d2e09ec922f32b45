/*
 * Lists playlists as rows showing the name, a song count with a singular or plural label, and a
 * coloured thumbnail derived from the playlist id. updateList loads a visible list and a master
 * copy, and filter rebuilds the visible list from the master copy by name. Row taps pass the
 * adapter position and the visible list to the PlaylistClickListener, while menu taps pass only
 * the bound position.
 */
package com.symenia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.database.PlaylistSongModel;
import com.symenia.observablelib.PlaylistClickListener;
import com.symenia.utility.Utility;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerPlaylistsAdapter extends RecyclerView.Adapter<RecyclerPlaylistsAdapter.MusicViewHolder> {

    private Context mContext;
    private Typeface myCustomFont;
    private PlaylistClickListener clickListener;
    /**
     * playlists is what the RecyclerView shows, and newarrayList keeps the full set that filter
     * searches.
     */
    public ArrayList<PlaylistSongModel> playlists, newarrayList;

    public RecyclerPlaylistsAdapter(Context context, PlaylistClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
        myCustomFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        playlists = new ArrayList<>();
        newarrayList = new ArrayList<>();
    }

    /**
     * Replaces both lists without notifying the RecyclerView, so the caller refreshes the adapter
     * afterwards.
     */
    public void updateList(ArrayList<PlaylistSongModel> list) {
        playlists.clear();
        newarrayList.clear();
        playlists.addAll(list);
        newarrayList.addAll(list);
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_playlist, null);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int pos) {
        PlaylistSongModel playlistSongModel = playlists.get(pos);

        // The label is plural only above one: 0 gives "0 Song", 1 gives "1 Song" and 3 gives "3
        // Songs".
        String count_song = playlistSongModel.getSongCount() > 1 ?
                " Songs" : " Song";

        holder.title.setText(playlistSongModel.getName());
        holder.artist.setText(playlistSongModel.getSongCount() + count_song);
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickMenuClick(pos);
            }
        });
        // The id is turned into a colour string by Utility.randomfixcolor and parsed with
        // Color.parseColor, which throws IllegalArgumentException if the string is not a
        // recognised colour.
        holder.thumbnail.setBackgroundColor(Color.parseColor(Utility.randomfixcolor(String.valueOf(playlistSongModel.getId()))));
    }

    /**
     * Matches playlist names as a case-insensitive substring in the default locale. An empty query
     * leaves no rows, and notifyDataSetChanged redraws the list.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        playlists.clear();
        if (query.length() > 0) {
            for (PlaylistSongModel playlist : newarrayList) {
                if (playlist.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    playlists.add(playlist);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != playlists ? playlists.size() : 0);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The view lookups run as field initializers after super(view) has set itemView, before
         * the constructor body applies the font.
         */
        protected TextView title = (TextView) itemView.findViewById(R.id.list_title),
                artist = (TextView) itemView.findViewById(R.id.list_artist);


        protected ImageView thumbnail = (ImageView) itemView.findViewById(R.id.inflate_imgSongThumb),
                menuButton = (ImageView) itemView.findViewById(R.id.buttonImage);

        public MusicViewHolder(View view) {
            super(view);
            artist.setTypeface(myCustomFont);
            title.setTypeface(myCustomFont);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onClickToPlayMusic(getAdapterPosition(), playlists);
        }
    }

}
