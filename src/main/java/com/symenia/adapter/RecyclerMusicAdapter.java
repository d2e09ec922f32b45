/*
 * Displays a Realm query result of songs directly, with no local copy and no filter. Each row
 * shows the title, a "singer - album" line looked up in Realm, the duration, a formatted view
 * count and an optional thumbnail. Until updateNewList supplies results, getItemCount reports
 * zero. Clicks report only a position to the MusicClickListener, so the receiver has to resolve it
 * against the same results.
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
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllSingerRM;
import com.symenia.observablelib.MusicClickListener;
import com.symenia.utility.GlideApp;
import com.symenia.utility.Utility;

import io.realm.RealmResults;

public class RecyclerMusicAdapter extends RecyclerView.Adapter<RecyclerMusicAdapter.MusicViewHolder> {

    private Context mContext;
    private Typeface myCustomFont;
    private MusicClickListener clickListener;
    /**
     * Held by reference and not copied into a local list, so it stays null until updateNewList
     * runs.
     */
    public RealmResults<AllMusicRM> arrayList;

    public RecyclerMusicAdapter(Context context, MusicClickListener clickListener) {
        this.mContext = context;
        this.clickListener = clickListener;
    }


    /**
     * Swaps the reference without notifying the RecyclerView, so the caller has to refresh the
     * adapter.
     */
    public void updateNewList(RealmResults<AllMusicRM> newList) {
        this.arrayList = newList;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor builds the font from mContext, so mContext is set to the parent's
        // context before the holder is created.
        mContext = parent.getContext();
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, null);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int position) {
        AllMusicRM music = arrayList.get(position);

        // Album and singer records are looked up in Realm on each bind, using the song's metadata
        // id and singer id.
        AllAlbumsRM allAlbumsRm = RealmDatabaseAll.getInstance(mContext).getAlbumsByalbumID(music.getMetadata_id());

        AllSingerRM singerRM = RealmDatabaseAll.getInstance(mContext).getSingerBysingerID(music.getSinger_id());

        // With singer "A" and album "B" the line reads "A - B". A null album title blanks the
        // whole line, singer included.
        String singerName = singerRM.getSinger_name() == null ? "" : singerRM.getSinger_name() + " - ";
        String title_album = allAlbumsRm.getTitle_album() == null ? "" : singerName + allAlbumsRm.getTitle_album();

        String title = music.getMusic_title();

        holder.title.setText(title);
        holder.artist.setText(title_album);
        holder.duration.setText(music.getMusic_duration());

        // A non-empty view count string is parsed as a long and formatted by Utility.withSuffix.
        // An empty one is cleared so recycled rows show no stale count.
        if (!TextUtils.isEmpty(music.getMusic_view()))
            holder.pageView.setText(Utility.withSuffix(Long.parseLong(music.getMusic_view())));
        else
            holder.pageView.setText("");

        String albumPath = "http://music.example/web/assets/images/music/thumbs/" + music.getImage_album();
        if (!TextUtils.isEmpty(music.getImage_album()) && (MusicPreferance.ApplicationMusic.ischeckPlayList)) {
            GlideApp.with(mContext)
                    .load(albumPath)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.thumbnail))
                    .into(holder.thumbnail);
        } else {
            // Cancels any pending Glide load on the recycled view before showing the placeholder,
            // so an earlier song's image cannot land here.
            GlideApp.with(mContext).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.thumbnail));
        }

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickMenuClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != arrayList ? arrayList.size() : 0);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * These initializers run after super(view) has stored itemView, which is why they can look
         * up the child views directly.
         */
        protected TextView title = (TextView) itemView.findViewById(R.id.list_title),
                artist = (TextView) itemView.findViewById(R.id.list_artist),
                duration = (TextView) itemView.findViewById(R.id.list_duration),
                pageView = (TextView) itemView.findViewById(R.id.list_pageview);


        protected ImageView thumbnail = (ImageView) itemView.findViewById(R.id.inflate_imgSongThumb),
                menuButton = (ImageView) itemView.findViewById(R.id.buttonImage);

        public MusicViewHolder(View view) {
            super(view);

            // The font asset is loaded again for every new holder, because this adapter's
            // constructor does not create it.
            myCustomFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
            artist.setTypeface(myCustomFont);
            title.setTypeface(myCustomFont);
            duration.setTypeface(myCustomFont);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onClickToPlayMusic(getAdapterPosition());
        }
    }

}
