/*
 * Shows one production's albums in a two-column grid under a header with the title and cover
 * passed in the intent, and narrows the grid by title as the user types. The full load and the
 * filtered query hand their results to the same listener and callback pair. Both store the results
 * in albumsArrayList and push them into the adapter, so the grid shows whichever answer was
 * handled last. The search box is only known once onPrepareOptionsMenu has run, so the scroll
 * handler checks it for null. Back folds the player panel before leaving.
 */
package com.symenia.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.adapter.RecyclerListAlbumsAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.utility.GlideApp;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A production's albums (extras id, albumname, imagedisplay from RecyclerAlbumsAdapter), searchable
 * by title; an album opens its songs in ListSongDetailsActivity.
 */
public class ListAlbumsActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private RecyclerListAlbumsAdapter mAdapter;
    private RealmResults<AllAlbumsRM> albumsArrayList;
    private SearchView mSearchView;
    /**
     * Empty strings, not null, when the activity starts without extras. With extras, a missing key
     * makes getString return null, which TextUtils.isEmpty treats like an empty cover address,
     * while getid goes to the album query as it is.
     */
    private String getid = "", displayTitle = "", imagedisplay = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listalbums);
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            getid = intentExtras.getString("id");
            displayTitle = intentExtras.getString("albumname");
            imagedisplay = intentExtras.getString("imagedisplay");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is drawn in header_title with the custom font instead of in the toolbar's own
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setTypeface(myCustomFont);
        headerTitle.setText(displayTitle);
        // As in ListSongDetailsActivity, the remote picture only with ischeckPlayList.
        ImageView albumArt = (ImageView) findViewById(R.id.album_art);
        if (!TextUtils.isEmpty(imagedisplay) && MusicPreferance.ApplicationMusic.ischeckPlayList) {
            // The thumbnail shows while Glide loads the picture, which is cropped to fill the
            // view.
            GlideApp.with(this).load(imagedisplay).centerCrop().placeholder(ContextCompat.getDrawable(this, R.drawable.thumbnail)).into(albumArt);
        } else albumArt.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.thumbnail));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new RecyclerListAlbumsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Any change of scroll state takes focus off the search box. mSearchView stays null until
        // the options menu has been prepared, hence the check.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mSearchView != null) mSearchView.clearFocus();
            }
        });
        loadAlbums();
        initiSlidingUpPanel();
        updateViewSong(null);
    }

    private void loadAlbums() {
        RealmDatabaseAll.getInstance(this).getAlbumsByProductID(getid, albumsListener, albumsCallback);
    }

    /**
     * A field, not a local, so the full load and every filter query share the same handler. Each
     * result set replaces the one held and redraws the grid.
     */
    private RealmChangeListener<RealmResults<AllAlbumsRM>> albumsListener = new RealmChangeListener<RealmResults<AllAlbumsRM>>() {
        @Override
        public void onChange(RealmResults<AllAlbumsRM> results) {
            albumsArrayList = results;
            updateAdapter();
        }
    };

    private RealmDatabaseAll.onAlbumsCallback albumsCallback = new RealmDatabaseAll.onAlbumsCallback() {
        @Override
        public void onSuccess(RealmResults<AllAlbumsRM> results) {
            albumsArrayList = results;
            updateAdapter();
        }
    };

    /**
     * Redraws every cell, since a new result set can differ at any position.
     */
    private void updateAdapter() {
        mAdapter.updateNewAlbums(albumsArrayList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Removes any items already in the menu, so only menu_search's items are there when super
        // runs.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is shown or invalidated, so the view is
        // looked up again and gets the listener again each time.
        mSearchView = (SearchView) menu.findItem(R.id.action_searchview).getActionView();
        mSearchView.setOnQueryTextListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same query as typing. Returning true tells SearchView that the
        // submit is handled.
        onQueryTextChange(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A blank query brings back all the production's albums.
        if (query.trim().equals("")) loadAlbums();
        else RealmDatabaseAll.getInstance(this).filterAlbumsByProductID(query, getid, albumsListener, albumsCallback);
        // Each change runs a fresh query on the whole text together with the production id.
        // Results come back through the shared handler pair.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it also collapses the panel first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the player panel is expanded, Back only collapses it.
        if (isExpand) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); else {
            super.onBackPressed();
            // Called right after super.onBackPressed finishes the activity, so the fade replaces
            // the default exit animation.
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
