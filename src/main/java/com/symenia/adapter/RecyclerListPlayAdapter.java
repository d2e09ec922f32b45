/*
 * Lists songs in rows that show the title, a singer and album line, the duration, a shortened view
 * count, and either a cover or, for the row at currentIndex, a MusicVisualizer. Singer and album
 * names are looked up in Realm by the song's ids on every bind. Row taps and menu taps are passed
 * to the MusicClickListener by position. updateData replaces the list and the current index
 * together, and the caller then notifies the RecyclerView.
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
import com.symenia.utility.MusicVisualizer;
import com.symenia.utility.Utility;

import java.util.List;

public class RecyclerListPlayAdapter extends RecyclerView.Adapter<RecyclerListPlayAdapter.MusicViewHolder> {


    private Context mContext;
    private MusicClickListener clickListener;
    /**
     * Public, so other code can read the bound songs; a null list counts as empty.
     */
    public List<AllMusicRM> arrayList;

    // Position of the item currently playing
    private int currentIndex = 0;

    private Typeface myCustomFont;


    public RecyclerListPlayAdapter(Context mContext, MusicClickListener clickListener) {
        this.mContext = mContext;
        this.clickListener = clickListener;

        myCustomFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
    }

    /**
     * Setting both values together keeps the visualizer row in step with the new list. Nothing is
     * redrawn until the caller notifies the adapter.
     */
    public void updateData(List<AllMusicRM> arrayList, int currentIndex) {
        this.arrayList = arrayList;
        this.currentIndex = currentIndex;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which the later Glide and Realm
        // calls use.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, null);
        MusicViewHolder viewHolder = new MusicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int position) {

        final AllMusicRM music = arrayList.get(position);
        // Both lookups run on every bind and must return a record, since their names are read
        // without a null check.
        AllAlbumsRM album = RealmDatabaseAll.getInstance(mContext).getAlbumsByalbumID(music.getMetadata_id());
        AllSingerRM singerRM = RealmDatabaseAll.getInstance(mContext).getSingerBysingerID(music.getSinger_id());
        // For example, singer A and album B give "A - B", no singer name gives "B", and no album
        // title gives an empty line even when a singer is known.
        String singerPrefix = (singerRM.getSinger_name() == null) ? "" : singerRM.getSinger_name() + " - ";
        String artistLine = (album.getTitle_album() == null) ? "" : singerPrefix + album.getTitle_album();

        String titleName = music.getMusic_title();
        holder.titleText.setText(titleName);
        holder.artistText.setText(artistLine);
        holder.durationText.setText(music.getMusic_duration());
        holder.downloadIcon.setVisibility(View.GONE);
        // The view count is shortened by Utility.withSuffix; a song without one shows none.
        if (!TextUtils.isEmpty(music.getMusic_view())) {
            // A non-empty view count must be a decimal number, or parseLong throws.
            holder.pageViewText.setText(Utility.withSuffix(Long.parseLong(music.getMusic_view())));
        } else {
            holder.pageViewText.setText("");
        }

        // A music size of "-1" marks a radio entry
        String image_album = "http://music.example/web/assets/images/music/thumbs/" + music.getImage_album();
        if ("-1".equals(music.getMusic_size())) {
            image_album = "http://music.example/web/assets/images/radio/" + music.getImage_album();
        }

        if (TextUtils.isEmpty(music.getImage_album()) || !MusicPreferance.ApplicationMusic.ischeckPlayList) {
            GlideApp.with(mContext).clear(holder.thumbImage);
            holder.thumbImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.thumbnail));
        } else {
            GlideApp.with(mContext)
                    .load(image_album)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.thumbnail))
                    .into(holder.thumbImage);
        }

        // A new listener is set on each bind and captures that bind's position and song. Radio
        // entries and songs without a view count ignore the menu tap.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"-1".equals(music.getMusic_size())) {
                    if (!TextUtils.isEmpty(music.getMusic_view())) {
                        clickListener.onClickMenuClick(position);
                    }
                }
            }
        });
        // Both views are reset first because holders are reused. For example, a holder that showed
        // the visualizer at position 3 shows the cover again when it is rebound at position 5.
        holder.thumbImage.setVisibility(View.VISIBLE);
        holder.visualizer.setVisibility(View.GONE);
        if (currentIndex == position) {
            holder.thumbImage.setVisibility(View.GONE);
            holder.visualizer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        int count = (arrayList == null) ? 0 : arrayList.size();
        return count;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MusicVisualizer visualizer;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * these lookups run.
         */
        protected TextView titleText = (TextView) itemView.findViewById(R.id.list_title);
        protected TextView artistText = (TextView) itemView.findViewById(R.id.list_artist);
        protected TextView durationText = (TextView) itemView.findViewById(R.id.list_duration);
        protected TextView pageViewText = (TextView) itemView.findViewById(R.id.list_pageview);
        protected ImageView thumbImage = (ImageView) itemView.findViewById(R.id.inflate_imgSongThumb);
        protected ImageView menuButton = (ImageView) itemView.findViewById(R.id.buttonImage);
        protected ImageView downloadIcon = (ImageView) itemView.findViewById(R.id.icon_download);

        public MusicViewHolder(View itemView) {
            super(itemView);
            this.visualizer = (MusicVisualizer) itemView.findViewById(R.id.visualizer);
            // Only these three views get the custom font; the view count keeps the layout's font.
            artistText.setTypeface(myCustomFont);
            titleText.setTypeface(myCustomFont);
            durationText.setTypeface(myCustomFont);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the position at tap time as it is, including RecyclerView.NO_POSITION for a
            // row that has none.
            clickListener.onClickToPlayMusic(getAdapterPosition());
        }
    }

}
