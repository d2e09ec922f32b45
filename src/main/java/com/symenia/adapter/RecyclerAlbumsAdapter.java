/*
 * Builds a grid of tiles from one of three Realm result sets (albums, productions or singers),
 * chosen by loadDisplay, and opens a detail screen when a tile is tapped. The update methods store
 * a result set, and the production and singer updates also switch loadDisplay. getItemCount,
 * onBindViewHolder and each ViewHolder's onClick all branch on that same field, so the list for
 * the active mode must be set before the grid is drawn. Tile images come from a separate folder
 * for each kind on the music host, with a bundled thumbnail as fallback.
 */
package com.symenia.adapter;

import android.app.Activity;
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
import com.symenia.activities.ListAlbumsActivity;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllProductionRM;
import com.symenia.models.AllSingerRM;
import com.symenia.utility.GlideApp;
import com.symenia.utility.Utility;

import io.realm.RealmResults;

public class RecyclerAlbumsAdapter extends RecyclerView.Adapter<RecyclerAlbumsAdapter.ViewHolder> {
    private Activity mcontext;
    private Typeface myCustomFont;
    private RealmResults<AllAlbumsRM> albumsArrayList;
    private RealmResults<AllSingerRM> singersArrayList;
    private RealmResults<AllProductionRM> productsArrayList;
    /**
     * Holds a Utility.LoadDisplay ordinal. The constructor sets it to Albums, and binding and
     * counting treat any value other than Albums or Production as the singer mode.
     */
    private long loadDisplay = -1;

    public RecyclerAlbumsAdapter(Activity mcontext) {
        this.mcontext = mcontext;
        loadDisplay = Utility.LoadDisplay.Albums.ordinal();
        myCustomFont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
    }

    /**
     * Replaces the album list but leaves loadDisplay unchanged, so after a production or singer
     * update this list is not shown until the mode is Albums again. The RecyclerView is not
     * notified here; the caller has to do that.
     */
    public void updateNewSource(RealmResults<AllAlbumsRM> albumsArrayList) {
        this.albumsArrayList = albumsArrayList;
    }

    /**
     * Switches the mode to tagFor and stores the production list. tagFor is compared against
     * Utility.LoadDisplay ordinals, so any value other than Albums or Production draws tiles from
     * the singer list.
     */
    public void updateNewProduction(RealmResults<AllProductionRM> productsArrayList, long tagFor) {
        this.loadDisplay = tagFor;
        this.productsArrayList = productsArrayList;
    }

    public void updateNewSinger(RealmResults<AllSingerRM> singersArrayList, long tagFor) {
        this.loadDisplay = tagFor;
        this.singersArrayList = singersArrayList;
    }

    @Override
    public RecyclerAlbumsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_grid_item, parent, false);
        RecyclerAlbumsAdapter.ViewHolder vh = new RecyclerAlbumsAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAlbumsAdapter.ViewHolder holder, int position) {
        if (loadDisplay == Utility.LoadDisplay.Albums.ordinal()) {
            final AllAlbumsRM album = albumsArrayList.get(position);
            holder.titleText.setText(album.getTitle_album());
            String imageUrl = "http://music.example/web/assets/images/music/" + album.getImages_album();
            // A missing image name, or ischeckPlayList turned off, shows the bundled thumbnail.
            // The Glide request is cleared first so that a load still running for the row this
            // recycled holder showed before cannot overwrite the thumbnail later.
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
        } else if (loadDisplay == Utility.LoadDisplay.Production.ordinal()) {
            final AllProductionRM production = productsArrayList.get(position);
            holder.titleText.setText(production.getProduction_name());
            String imageUrl = "http://music.example/web/assets/images/production/" + production.getProduction_image();
            if (TextUtils.isEmpty(production.getProduction_image()) || !MusicPreferance.ApplicationMusic.ischeckPlayList) {
                GlideApp.with(mcontext).clear(holder.album_art);
                holder.album_art.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
            } else {
                GlideApp.with(mcontext).load(imageUrl).centerCrop().placeholder(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail)).into(holder.album_art);
            }
        } else {
            // Every mode other than Albums and Production lands here, so the singer list must be
            // set for it.
            final AllSingerRM singer = singersArrayList.get(position);
            holder.titleText.setText(singer.getSinger_name());
            String imageUrl = "http://music.example/web/assets/images/singer/" + singer.getImageAvatar();
            if (TextUtils.isEmpty(singer.getImageAvatar()) || !MusicPreferance.ApplicationMusic.ischeckPlayList) {
                GlideApp.with(mcontext).clear(holder.album_art);
                holder.album_art.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail));
            } else {
                GlideApp.with(mcontext).load(imageUrl).centerCrop().placeholder(ContextCompat.getDrawable(mcontext, R.drawable.thumbnail)).into(holder.album_art);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list for the current mode is still null, which keeps
        // onBindViewHolder from reading it.
        int count = 0;
        if (loadDisplay == Utility.LoadDisplay.Albums.ordinal()) {
            if (albumsArrayList != null)
                count = albumsArrayList.size();
        } else if (loadDisplay == Utility.LoadDisplay.Production.ordinal()) {
            if (productsArrayList != null)
                count = productsArrayList.size();
        } else {
            if (singersArrayList != null)
                count = singersArrayList.size();
        }
        return count;
    }

    /**
     * Inner rather than static, so a tap reads the adapter's loadDisplay and lists as they are at
     * click time.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView titleText;
        public ImageView album_art;

        public ViewHolder(android.view.View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.line1);
            this.album_art = (ImageView) view.findViewById(R.id.album_art);
            album_art.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.titleText.setTypeface(myCustomFont);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(android.view.View view) {
            // A row being removed or rebound has no position, and the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AllAlbumsRM allAlbumsRM = null;
            AllProductionRM productionRM = null;
            AllSingerRM singerRM = null;
            Bundle bundle = new Bundle();
            // Productions open ListAlbumsActivity with id, albumname and imagedisplay but no
            // tagfor. Albums and singers open ListSongDetailsActivity, which also receives tagfor.
            if (loadDisplay == Utility.LoadDisplay.Production.ordinal()) {
                productionRM = productsArrayList.get(getAdapterPosition());
                Intent intent = new Intent(mcontext, ListAlbumsActivity.class);
                bundle.putString("id", productionRM.getId());
                // The name is taken from the tapped tile's displayed text, trimmed, rather than
                // from the model.
                bundle.putString("albumname", ((TextView) view.findViewById(R.id.line1)).getText().toString().trim());
                bundle.putString("imagedisplay", "http://music.example/web/assets/images/production/" + productionRM.getProduction_image());
                intent.putExtras(bundle);
                mcontext.startActivity(intent);
                // Replaces the default activity transition with a fade.
                mcontext.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            } else {
                String imageUrl = "";
                String id = "";
                long tagFor = -1;
                // For an album tap, tagfor is Albums.ordinal() and imagedisplay is the music
                // folder URL plus the album's image name. A mode that matches neither branch sends
                // an empty id, an empty image URL and a tagfor of -1.
                if (loadDisplay == Utility.LoadDisplay.Albums.ordinal()) {
                    allAlbumsRM = albumsArrayList.get(getAdapterPosition());
                    imageUrl = "http://music.example/web/assets/images/music/" + allAlbumsRM.getImages_album();
                    id = allAlbumsRM.getId();
                    tagFor = Utility.LoadDisplay.Albums.ordinal();
                } else if (loadDisplay == Utility.LoadDisplay.Singer.ordinal()) {
                    singerRM = singersArrayList.get(getAdapterPosition());
                    imageUrl = "http://music.example/web/assets/images/singer/" + singerRM.getImageAvatar();
                    id = singerRM.getId();
                    tagFor = Utility.LoadDisplay.Singer.ordinal();
                }
                Intent intent = new Intent(mcontext, ListSongDetailsActivity.class);
                bundle.putString("id", id);
                bundle.putLong("tagfor", tagFor);
                bundle.putString("albumname", ((TextView) view.findViewById(R.id.line1)).getText().toString().trim());
                bundle.putString("imagedisplay", imageUrl);
                intent.putExtras(bundle);
                mcontext.startActivity(intent);
                mcontext.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        }
    }
}
