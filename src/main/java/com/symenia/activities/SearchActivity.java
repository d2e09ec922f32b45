/*
 * Searches songs as the user types and lists the matches; a blank query empties the list. Each
 * non-blank change starts a query whose listener and callback both store the results in
 * musicArrayList and refresh the adapter. The row taps read that same field, so the positions they
 * get match the rows on screen. Scrolling takes focus off the search box, and Back folds the
 * player panel before leaving.
 */
package com.symenia.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.symenia.R;
import com.symenia.adapter.RecyclerSearchAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.MusicClickListener;
import com.symenia.utility.DividerItemDecoration;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Searches all songs by title as typed; a row plays the results from there, its menu opens the song
 * menu.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private RecyclerSearchAdapter searchAdapter;
    /**
     * Null while the query is blank; the play tap checks for this before using it.
     */
    private RealmResults<AllMusicRM> musicArrayList;
    private SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The search box is part of the layout, so unlike in the album list it exists from the
        // start and needs no null check.
        mSearchView = (SearchView) findViewById(R.id.search_view);
        mSearchView.setOnQueryTextListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        searchAdapter = new RecyclerSearchAdapter(this, clickListener);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSearchView.clearFocus();
            }
        });
        initiSlidingUpPanel();
        updateViewSong(null);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A blank query lists nothing.
        if (query.trim().equals("")) {
            musicArrayList = null;
            updateAdapter();
        } else RealmDatabaseAll.getInstance(this).searchAllMusic(query, new RealmChangeListener<RealmResults<AllMusicRM>>() {
            @Override
            public void onChange(RealmResults<AllMusicRM> results) {
                musicArrayList = results;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onNewCallback() {
            @Override
            public void onSuccess(RealmResults<AllMusicRM> results) {
                musicArrayList = results;
                updateAdapter();
            }
        });
        return true;
    }

    private void updateAdapter() {
        // Redraws the whole list, since each query returns a new result set.
        searchAdapter.updateSearchResults(musicArrayList);
        searchAdapter.notifyDataSetChanged();
    }

    private MusicClickListener clickListener = new MusicClickListener() {
        @Override
        public void onClickToPlayMusic(int position) {
            // Hands the whole result list and the tapped index to the player. Does nothing when
            // the list is null or empty.
            if (musicArrayList != null && musicArrayList.size() > 0) MusicPlayer.share().playAllRealm(musicArrayList, position);
        }

        @Override
        public void onClickMenuClick(int position) {
            // Opens the menu for the song at the tapped row of the current results.
            DialogManager.getInstance(SearchActivity.this).showMusicMenuDialog(SearchActivity.this, musicArrayList.get(position));
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back, so it also collapses an expanded panel first.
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
