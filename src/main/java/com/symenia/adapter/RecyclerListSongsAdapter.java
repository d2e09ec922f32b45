/*
 * Binds song records to recycled rows. Each row shows the title, a "singer - album" line looked up
 * in Realm, the duration, a formatted view count, a download icon for songs not yet stored
 * locally, and an optional album thumbnail. Callers load data with updateNewSource or
 * updatePlaylistSong, which fill a visible list and a master copy together. filterByTitle then
 * rebuilds the visible list from that copy. Row taps and menu taps are forwarded to the
 * MusicDetailsListener along with the visible list, so indexes refer to what is on screen.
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
import com.symenia.database.DatadbLoader;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllSingerRM;
import com.symenia.observablelib.MusicDetailsListener;
import com.symenia.utility.GlideApp;
import com.symenia.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerListSongsAdapter extends RecyclerView.Adapter<RecyclerListSongsAdapter.ItemHolder> {

    private Context mcontext;
    private MusicDetailsListener clickListener;
    private Typeface myCustomFont;
    private List<AllMusicRM> songsArrayList;
    /**
     * Unfiltered copy of the last loaded songs. filterByTitle searches this list, so each query
     * starts from the full set instead of the previous result.
     */
    public List<AllMusicRM> newarrayList;
    private long loadDisplay = -1;

    public RecyclerListSongsAdapter(Context mcontext, MusicDetailsListener clickListener) {
        this.mcontext = mcontext;
        this.clickListener = clickListener;
        myCustomFont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        newarrayList = new ArrayList<>();
        songsArrayList = new ArrayList<>();
    }

    /**
     * Replaces both lists with the same songs so the visible set and the filter source match
     * again. It does not notify the RecyclerView, so the caller has to refresh the adapter
     * afterwards.
     */
    public void updateNewSource(List<AllMusicRM> musics) {
        songsArrayList.clear();
        newarrayList.clear();
        songsArrayList.addAll(musics);
        newarrayList.addAll(musics);
    }

    /**
     * Does the same replacement as updateNewSource and also stores the Playlist ordinal of
     * Utility.LoadDisplay in loadDisplay.
     */
    public void updatePlaylistSong(List<AllMusicRM> musics) {
        loadDisplay = Utility.LoadDisplay.Playlist.ordinal();
        songsArrayList.clear();
        newarrayList.clear();
        songsArrayList.addAll(musics);
        newarrayList.addAll(musics);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        AllMusicRM music = songsArrayList.get(position);

        // Album and singer are fetched from the Realm store on every bind, keyed by the song's
        // metadata id and singer id.
        AllAlbumsRM allAlbumsRm = RealmDatabaseAll.getInstance(mcontext).getAlbumsByalbumID(music.getMetadata_id());

        AllSingerRM singerRM = RealmDatabaseAll.getInstance(mcontext).getSingerBysingerID(music.getSinger_id());

        // Builds the second line. Singer "A" with album "B" gives "A - B", and a null singer name
        // gives just "B". A null album title gives an empty line even when the singer is known.
        String singerName = singerRM.getSinger_name() == null ? "" : singerRM.getSinger_name() + " - ";
        String title_album = allAlbumsRm.getTitle_album() == null ? "" : singerName + allAlbumsRm.getTitle_album();

        String title = music.getMusic_title();

        holder.title.setText(title);
        holder.artist.setText(title_album);
        holder.duration.setText(music.getMusic_duration());

        // The view count is stored as text. A non-empty value is parsed as a long and formatted
        // with Utility.withSuffix, while an empty one clears the field so a recycled row shows no
        // old count.
        if (!TextUtils.isEmpty(music.getMusic_view()))
            holder.pageView.setText(Utility.withSuffix(Long.parseLong(music.getMusic_view())));
        else
            holder.pageView.setText("");

        // Show the download icon only for songs not yet stored locally
        holder.downloadIcon.setVisibility(View.GONE);
        if (!DatadbLoader.getInstance(mcontext).checkSongExist(music)) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }

        String albumPath = "http://music.example/web/assets/images/music/thumbs/" + music.getImage_album();
        // A remote thumbnail is loaded only when the song names an image and
        // MusicPreferance.ApplicationMusic.ischeckPlayList is set. The image name is appended to
        // the fixed thumbnail base path.
        if (!TextUtils.isEmpty(music.getImage_album()) && (MusicPreferance.ApplicationMusic.ischeckPlayList)) {
            GlideApp.with(mcontext)
                    .load(albumPath)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail))
                    .into(holder.thumbnail);
        } else {
            // Clearing first cancels any Glide request still pending for this recycled view, so a
            // late image for an earlier song cannot replace the placeholder.
            GlideApp.with(mcontext).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
        }

        // The menu callback uses the position captured at bind time, whereas row taps use
        // getAdapterPosition. Both pass the visible list.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickMenuClick(position, songsArrayList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != songsArrayList ? songsArrayList.size() : 0);
    }

    /**
     * Declared as an inner class so the holder can use the adapter's font, listener and visible
     * list. The font is applied once per holder rather than on each bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView title, artist, duration, pageView;
        protected ImageView thumbnail, menuButton, downloadIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.list_title);
            artist = (TextView) itemView.findViewById(R.id.list_artist);
            duration = (TextView) itemView.findViewById(R.id.list_duration);
            pageView = (TextView) itemView.findViewById(R.id.list_pageview);

            thumbnail = (ImageView) itemView.findViewById(R.id.inflate_imgSongThumb);
            menuButton = (ImageView) itemView.findViewById(R.id.buttonImage);
            downloadIcon = (ImageView) itemView.findViewById(R.id.icon_download);

            title.setTypeface(myCustomFont);
            artist.setTypeface(myCustomFont);
            duration.setTypeface(myCustomFont);
            pageView.setTypeface(myCustomFont);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
            // removed, and the listener receives that value unchanged.
            clickListener.onClickToPlayMusic(getAdapterPosition(), songsArrayList);
        }
    }

    /**
     * Lower-cases the query and each title with the default locale, making the match a
     * case-insensitive substring test; for example, "lov" matches "Love Song".
     */
    public void filterByTitle(String query) {
        query = query.toLowerCase(Locale.getDefault());
        songsArrayList.clear();
        // An empty query leaves the visible list empty rather than restoring the master copy, and
        // notifyDataSetChanged then redraws every row.
        if (query.length() > 0) {
            for (AllMusicRM musicRM : newarrayList) {
                if (musicRM.getMusic_title().toLowerCase(Locale.getDefault()).contains(query)) {
                    songsArrayList.add(musicRM);
                }
            }
        }
        notifyDataSetChanged();
    }
}
