/*
 * Shows the songs of one album, singer or playlist, chosen by intent extras, in a searchable list
 * under a collapsing toolbar, with a floating button that plays the whole list. onCreate must run
 * its steps in order: the toolbar, then the views and adapter, then the extras that pick and start
 * a loader, and only then the button animation and the banner. The album and singer loaders fill
 * the shared song list from database callbacks, while the playlist loader reads it directly. Taps
 * on list rows come back through clickListener, which starts playback or opens a menu for that
 * song.
 */
package com.symenia.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.symenia.R;
import com.symenia.adapter.RecyclerListSongsAdapter;
import com.symenia.database.DatadbLoader;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.MusicDetailsListener;
import com.symenia.utility.DividerItemDecoration;
import com.symenia.utility.GlideApp;
import com.symenia.utility.Utility;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class ListSongDetailsActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private String displayTitle;
    private Context context;
    private TextView  albumTitle, albumDetails;
    private ImageView albumArt,artistArt;
    private FloatingActionButton fab_button;
    private Toolbar toolbar;
    private View mToolbarView;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private RecyclerListSongsAdapter recyclerSongsAdapter;
    private SearchView mSearchView;
    /**
     * Starts at -1, which matches no enum ordinal, so if no extras arrive, no loader runs and the
     * list stays empty.
     */
    private long tagFor = -1;
    private AdView adViewFacebook;
    private String getid="",imagedisplay="";
    /**
     * The song list last loaded by any of the three loaders; the floating button plays it from the
     * first song.
     */
    private List<AllMusicRM> musicArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the layout so the adapter and dialogs created later get this activity as
        // their context.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumandartisdetails);
        // setUpToolbar must run before initialize, which reads mToolbarView, and initialize must
        // run before getBundleValuse, which uses collapsingToolbarLayout and the adapter.
        setUpToolbar();
        initialize();
        getBundleValuse();
        initiSlidingUpPanel();
        updateViewSong(null);
        fabanim();
        // Exactly one banner is shown: the Google view when the flag is false, the Facebook view
        // otherwise.
        if(!MusicPreferance.ApplicationMusic.ischeckAdsDisplay) bannerGoogle(); else bannerFacebook();

    }

    private void bannerGoogle(){
        final com.google.android.gms.ads.AdView googleAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adViewBannerAll);
        googleAdView.loadAd(new AdRequest.Builder().build());
        // The banner stays hidden until onAdLoaded makes it visible, so a failed load leaves no
        // empty gap.
        googleAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                googleAdView.setVisibility(View.VISIBLE);
            }
        });
    }
    private void bannerFacebook(){
        adViewFacebook = new AdView(this, getString(R.string.banner_fb_unit_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = (LinearLayout)findViewById(R.id.adViewBanner);
        // Clearing the container first leaves this new ad view as its only child.
        adContainer.removeAllViews();
        adViewFacebook.setAdListener(new com.facebook.ads.AdListener() {
            // Load errors are ignored, so the container keeps whatever visibility the layout gave
            // it.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adContainer.addView(adViewFacebook);
        adViewFacebook.loadAd();
    }
    private void fabanim(){
        // Scales the button from 0 to 1 on both axes while fading it in, all three over 500 ms
        // together.
        ObjectAnimator anima = ObjectAnimator.ofFloat(fab_button, "scaleX", 0f, 1f);
        ObjectAnimator animb = ObjectAnimator.ofFloat(fab_button, "scaleY", 0f, 1f);
        ObjectAnimator animc = ObjectAnimator.ofFloat(fab_button, "alpha", 0f, 1f);
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(anima,animb,animc);
        animator.setDuration(500);
        animator.start();
    }

    private void getBundleValuse() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            getid = intentExtras.getString("id");
            // If the extras exist but hold no "tagfor" key, getLong returns 0, which selects
            // whichever LoadDisplay constant has ordinal 0.
            tagFor = intentExtras.getLong("tagfor");
            displayTitle = intentExtras.getString("albumname");
            imagedisplay = intentExtras.getString("imagedisplay");
        }
        // If there were no extras, displayTitle is still null here.
        collapsingToolbarLayout.setTitle(displayTitle);
        // tagFor selects the song source: album, singer or playlist
        if(tagFor == Utility.LoadDisplay.Albums.ordinal()) loadAlbumSongs(getid);
        else if(tagFor == Utility.LoadDisplay.Singer.ordinal()) loadSingerSongs(getid);
        else if(tagFor == Utility.LoadDisplay.Playlist.ordinal()) loadPlaylistSongs(getid);

    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Refers to the same toolbar view as the line above, kept as a plain View for the
        // background change in initialize.
        mToolbarView = findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    private void initialize() {
        mToolbarView.setBackgroundColor(Color.TRANSPARENT);
        // Any exception while setting up the button is printed and skipped, so the rest of the
        // views are still set up.
        try {
            fab_button = (FloatingActionButton) findViewById(R.id.fab_button);
            fab_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until a loader has filled a non-empty list; otherwise it plays
                    // from index 0.
                    if(musicArrayList!=null && musicArrayList.size() > 0) MusicPlayer.share().playAllRealm(musicArrayList,0);
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // 255 is the full image alpha, so the icon is drawn opaque.
                fab_button.setImageAlpha(255);
            } else {
                fab_button.setAlpha(255);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        albumArt = (ImageView) findViewById(R.id.album_art);
        artistArt = (ImageView) findViewById(R.id.artist_art);
        albumTitle = (TextView) findViewById(R.id.album_title);
        albumDetails = (TextView) findViewById(R.id.album_details);
        albumTitle.setTypeface(myCustomFont);
        albumDetails.setTypeface(myCustomFont);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is created with clickListener, which is a field initializer and so already
        // set when onCreate runs.
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerSongsAdapter = new RecyclerListSongsAdapter(context, clickListener);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(recyclerSongsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mSearchView is null until onPrepareOptionsMenu runs; after that, any scroll
                // start or stop takes focus off the search field.
                if(mSearchView!=null) mSearchView.clearFocus();
            }
        });
    }
    private void loadPlaylistSongs(String getid) {
        // Reads the list straight away and uses the adapter's playlist update; unlike the other
        // loaders, it does not set the album art.
        musicArrayList = DatadbLoader.getInstance(this).getPlaylistSong(getid);
        recyclerSongsAdapter.updatePlaylistSong(musicArrayList);
        recyclerSongsAdapter.notifyDataSetChanged();
    }
    private void loadAlbumSongs(String getid) {
        // Both callbacks do the same work: store the results as the shared list and refresh the
        // adapter, whether the results first arrive or later change.
        RealmDatabaseAll.getInstance(this).getSongByAlbumID(getid,new RealmChangeListener<RealmResults<AllMusicRM>>() {
            @Override
            public void onChange(RealmResults<AllMusicRM> element) {
                musicArrayList = element;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onNewCallback() {
            @Override
            public void onSuccess(RealmResults<AllMusicRM> results) {
                musicArrayList = results;
                updateAdapter();
            }
        });
        loadingImage();
    }

    private void loadSingerSongs(String getid) {
        RealmDatabaseAll.getInstance(this).getSongBySingerID(getid, new RealmChangeListener<RealmResults<AllMusicRM>>() {
            @Override
            public void onChange(RealmResults<AllMusicRM> element) {
                musicArrayList = element;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onNewCallback() {
            @Override
            public void onSuccess(RealmResults<AllMusicRM> results) {
                musicArrayList = results;
                updateAdapter();
            }
        });
        loadingImage();
    }
    private void loadingImage(){
        // Glide loads the image URL only when the URL is not empty and the playlist flag is set,
        // with the thumbnail as placeholder; in every other case the thumbnail is shown.
        if (!TextUtils.isEmpty(imagedisplay)&&MusicPreferance.ApplicationMusic.ischeckPlayList){
            GlideApp.with(context).load(imagedisplay).centerCrop().placeholder(ContextCompat.getDrawable(context,R.drawable.thumbnail)).into(albumArt);
        }else albumArt.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.thumbnail));
    }


    private void updateAdapter(){
        recyclerSongsAdapter.updateNewSource(musicArrayList);
        recyclerSongsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (adViewFacebook != null) {
            adViewFacebook.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the sliding panel is expanded, Back only collapses it; otherwise the activity
        // closes with a fade transition.
        if(isExpand) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); else {
            super.onBackPressed();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            finish();
        }
    }
    public void showMusicPlaylistDialog(final Activity activity, final AllMusicRM allMusicRM) {
        // Builds a two-row menu for a playlist song: row 0 goes to the storage permission check in
        // DialogManager, and row 1 asks to confirm removal; either choice then closes the menu.
        ListView musicModeList = (ListView) activity.getLayoutInflater().inflate(R.layout.addplaylist_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(musicModeList);
        final AlertDialog dialog = builder.create();
        ArrayAdapter<String> options = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                // Each row is drawn at 17sp in the shared custom font.
                textView.setTextSize(17);
                textView.setTypeface(myCustomFont);
                return view;
            }
        };
        options.add(activity.getString(R.string.local_song));
        options.add(activity.getString(R.string.deletesongs));
        musicModeList.setAdapter(options);
        musicModeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                switch (item) {
                    case 0:
                        DialogManager.getInstance(ListSongDetailsActivity.this).checkStoragePermission(activity, allMusicRM);
                        break;
                    case 1:
                        deletePlaylist(allMusicRM);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    public void deletePlaylist(final AllMusicRM allMusicRM){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.deleteLocalsongConfirm);
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Removes the song from the playlist whose id came in the extras, then reloads
                // that playlist so the list no longer shows it.
                DatadbLoader.getInstance(ListSongDetailsActivity.this).deletePlaylistSong(allMusicRM,getid);
                loadPlaylistSongs(getid);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        builder.show();
    }


    @Override
    public void setState(int state) {
        // Stores the player state in the inherited field before refreshing the play-state views
        // that read it.
        mMediaplayState = state;
        updatedPlayState();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so the search item is not added twice when the menu
        // is built again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the field always points at the current search
        // view with this activity as its listener.
        mSearchView = (SearchView) menu.findItem(R.id.action_searchview).getActionView();
        mSearchView.setOnQueryTextListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query goes through the same path as typed text, and returning true marks it
        // as handled.
        onQueryTextChange(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A blank or whitespace-only query, for example "  ", trims to "" and reloads the full
        // list by tagFor; any other text filters the adapter by title.
        if (query.trim().equals("")) {
            if(tagFor == Utility.LoadDisplay.Albums.ordinal()) loadAlbumSongs(getid);
            else if(tagFor == Utility.LoadDisplay.Singer.ordinal()) loadSingerSongs(getid);
            else if(tagFor == Utility.LoadDisplay.Playlist.ordinal()) loadPlaylistSongs(getid);
        } else recyclerSongsAdapter.filterByTitle(query);
        return true;
    }

    private MusicDetailsListener clickListener = new MusicDetailsListener() {
        @Override
        public void onClickToPlayMusic(int index, List<AllMusicRM> songs) {
            // Starts playback of the list passed back by the adapter, at the tapped index.
            if(songs!=null && songs.size()>0) MusicPlayer.share().playAllRealm(songs,index);
        }

        @Override
        public void onClickMenuClick(int index, List<AllMusicRM> songs) {
            AllMusicRM allMusicRM = songs.get(index);
            // Playlist songs get this activity's two-option menu; album and singer songs get the
            // general menu from DialogManager.
            if(tagFor == Utility.LoadDisplay.Playlist.ordinal()) showMusicPlaylistDialog(ListSongDetailsActivity.this,allMusicRM);
            else DialogManager.getInstance(ListSongDetailsActivity.this).showMusicMenuDialog(ListSongDetailsActivity.this, allMusicRM);
        }
    };

    @Override
    public void updatedPlayer(AllMusicRM musicFiles) {
        // Passes the new track on to the inherited view update, which onCreate first calls with
        // null.
        updateViewSong(musicFiles);
    }
}
