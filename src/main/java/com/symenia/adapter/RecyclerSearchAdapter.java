/*
 * Shows search results for songs as rows, each joining a song with its album and singer looked up
 * from RealmDatabaseAll at bind time. The owner hands in a RealmResults list through
 * updateSearchResults and must then notify the adapter itself. Until a list arrives, the adapter
 * reports no rows. Each holder applies a font shared by the adapter and sends row taps and menu
 * taps, by position, to the MusicClickListener given at construction.
 */
package com.symenia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class RecyclerSearchAdapter extends RecyclerView.Adapter<RecyclerSearchAdapter.ItemHolder> {

    /**
     * Stays null until updateSearchResults is called; getItemCount treats null as zero rows, so
     * binding never runs before a list exists.
     */
    private RealmResults<AllMusicRM> arrayList;
    private Context mcontext;
    private Typeface myCustomFont;
    private MusicClickListener clickListener;


    public RecyclerSearchAdapter(Context mContext, MusicClickListener listener) {
        this.mcontext = mContext;
        this.clickListener = listener;
        // Loaded once per adapter from the app assets and reused by every holder, instead of being
        // read again for each row.
        this.myCustomFont = Typeface.createFromAsset(this.mcontext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller calls notifyDataSetChanged or
     * another notify method.
     */
    public void updateSearchResults(RealmResults<AllMusicRM> list) {
        this.arrayList = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_allsongsitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        AllMusicRM music = arrayList.get(position);

        AllAlbumsRM album = RealmDatabaseAll.getInstance(mcontext).getAlbumsByalbumID(music.getMetadata_id());

        AllSingerRM singer = RealmDatabaseAll.getInstance(mcontext).getSingerBysingerID(music.getSinger_id());

        String singerName = "";
        String albumName = "";
        String title = music.getMusic_title();

        // Builds the second line as "singer - album". With singer "A" and album "B" it reads "A -
        // B", with no singer name it reads "B", and with no album title it stays empty even when
        // the singer is known.
        if (singer.getSinger_name() != null) {
            singerName = singer.getSinger_name() + " - ";
        }
        if (album.getTitle_album() != null) {
            albumName = singerName + album.getTitle_album();
        }

        holder.titleText.setText(title);
        holder.artistText.setText(albumName);
        holder.durationText.setText(music.getMusic_duration());
        // The view count is stored as text and parsed to a long before formatting, so a value that
        // is not a whole number makes parseLong throw while binding.
        holder.pageViewText.setText(Utility.withSuffix(Long.parseLong(music.getMusic_view())));

        // load music  image
        String url = "http://music.example/web/assets/images/music/thumbs/" + music.getImage_album();

        String imageName = music.getImage_album();
        // Remote thumbnails load only when the song has an image name and the
        // ApplicationMusic.ischeckPlayList flag is set; the placeholder shows while the image
        // loads.
        if (!TextUtils.isEmpty(imageName) && (MusicPreferance.ApplicationMusic.ischeckPlayList)) {
            Drawable placeholder = ContextCompat.getDrawable(mcontext, R.drawable.thumbnail);
            GlideApp.with(mcontext)
                    .load(url)
                    .centerCrop()
                    .placeholder(placeholder)
                    .into(holder.thumbnailImage);

        } else {
            // Holders are recycled, so any pending Glide load from a previous row is cancelled
            // before the placeholder is set; otherwise an old image could land in this row later.
            GlideApp.with(mcontext).clear(holder.thumbnailImage);
            holder.thumbnailImage.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
        }

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, unlike a row tap, which
                // reads the position at click time.
                clickListener.onClickMenuClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        protected TextView titleText;
        protected TextView artistText;
        protected TextView durationText;
        protected TextView pageViewText;
        protected ImageView menuButton;
        protected ImageView thumbnailImage;
        protected ImageView downloadIcon;

        public ItemHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.list_title);
            artistText = view.findViewById(R.id.list_artist);
            durationText = view.findViewById(R.id.list_duration);
            pageViewText = view.findViewById(R.id.list_pageview);
            thumbnailImage = view.findViewById(R.id.inflate_imgSongThumb);
            menuButton = view.findViewById(R.id.buttonImage);
            downloadIcon = view.findViewById(R.id.icon_download);

            titleText.setTypeface(myCustomFont);
            artistText.setTypeface(myCustomFont);
            durationText.setTypeface(myCustomFont);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no longer
            // tied to an item, and that value is passed on unchanged.
            clickListener.onClickToPlayMusic(getAdapterPosition()); // this is when play music
        }
    }
}
