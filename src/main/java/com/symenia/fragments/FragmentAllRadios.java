/*
 * Lists radio stations from the Realm-backed database in a two-column grid, with search and A-Z /
 * Z-A sorting in the options menu. Loading and searching both store their result in radioArrayList
 * and redraw through updateAdapter. A tapped item turns the currently shown station results into
 * an AllMusicRM play list and passes it to MusicPlayer along with the tapped position. The sort
 * choice is kept in MusicPreferance and in sortBy, so a blank search reloads in that order.
 */
package com.symenia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.adapter.RecyclerRadioAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllRadioRM;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FragmentAllRadios extends Fragment implements SearchView.OnQueryTextListener{
    private RecyclerView recyclerView;
    private RecyclerRadioAdapter mAdapter;
    private RealmResults<AllRadioRM> radioArrayList;
    private Boolean sortBy;
    private SearchView searchView;
    /**
     * Created in onCreateView before the adapter that fires clickListener is built, so it is never
     * null when an item is tapped; it is reused and refilled on every click.
     */
    private ArrayList<AllMusicRM> newMusicArrayList;
    private final String TAG = "FragmentAllRadios";
    /**
     * The click hands over the adapter's current result set, so after a search only the matching
     * stations are queued and the position indexes into that filtered list.
     */
    private RecyclerRadioAdapter.RecylerClickListener clickListener = new RecyclerRadioAdapter.RecylerClickListener() {
        @Override
        public void itemClicked(View view, RealmResults<AllRadioRM> radioRMs, int position) {
            /*Rebuild the play list from the currently shown results*/
            newMusicArrayList.clear();
            if(newMusicArrayList.size() == 0){
                // Stations are converted in result order, one entry per station, so the tapped
                // position in radioRMs points at the same station in the play list.
                for(int i = 0; i < radioRMs.size(); i++){
                    AllRadioRM radioRM = radioRMs.get(i);
                    AllMusicRM musicModel = new AllMusicRM();
                    // The station's name becomes the title, its live stream URL becomes the
                    // playable file and its image becomes the album art.
                    musicModel.setId(radioRM.getId());
                    musicModel.setMusic_title(radioRM.getName());
                    musicModel.setMusic_files(radioRM.getRadio_urlLive());
                    musicModel.setImage_album(radioRM.getImage());
                    // Every entry gets the same fixed metadata id string.
                    musicModel.setMetadata_id("Radio Khmer Live");
                    musicModel.setMusic_view("");
                    musicModel.setMusic_size("-1");
                    musicModel.setMusic_duration("");
                    newMusicArrayList.add(musicModel);
                }
            }
            /*Play the radio list from the clicked position*/
            if(newMusicArrayList.size() > 0)
                MusicPlayer.share().playAllRealm(newMusicArrayList, position);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font is loaded before setUpToolbar uses it for the title.
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragmentchild_album, null);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // Must come before setupView, which attaches the click listener that fills this list.
        newMusicArrayList = new ArrayList<>();
        setUpToolbar(view);
        setupView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and there is no search view or sort
        // menu.
        setHasOptionsMenu(true);
    }

    private void setUpToolbar(View view) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = view.findViewById(R.id.header_title);
        toolbarTitle.setTypeface(myCustomFont);
        toolbarTitle.setText(R.string.khmerradio);
    }

    private void setupView(View view) {
        // Uses the radio sort preference, kept apart from the production one, so each screen
        // remembers its own order.
        sortBy = MusicPreferance.getSortRadio(getContext());
        /*Set Up Adapter and RecyclerView*/
        recyclerView = view.findViewById(R.id.recyclerview_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The adapter receives the click listener, which is what starts playback.
        mAdapter = new RecyclerRadioAdapter((getContext()), clickListener);
        recyclerView.setAdapter(mAdapter);
        // Every change of scroll state takes focus away from the search box; the null check covers
        // scrolling before the menu has been created.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(searchView != null)
                    searchView.clearFocus();
            }
        });
        loadRadioData(sortBy);
    }

    /*Get Radio Data*/
    private void loadRadioData(Boolean sort) {
        // Both callbacks store the results and redraw, so whichever one the database layer
        // invokes, and however often, the grid shows the latest stations.
        RealmDatabaseAll.getInstance(getContext()).getRadioKhmer(sort, new RealmChangeListener<RealmResults<AllRadioRM>>() {
            @Override
            public void onChange(RealmResults<AllRadioRM> results) {
                radioArrayList = results;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onRadioCallback() {
            @Override
            public void onSuccess(RealmResults<AllRadioRM> results) {
                radioArrayList = results;
                updateAdapter();
            }
        });
    }

    /*Search Radio Data*/
    private void searchSongWithTitle(String title) {
        // Filters by the entered text and sends the results through the same store-and-redraw path
        // as a full load.
        RealmDatabaseAll.getInstance(getContext()).filterRadioKhmer(title, new RealmChangeListener<RealmResults<AllRadioRM>>() {
            @Override
            public void onChange(RealmResults<AllRadioRM> results) {
                radioArrayList = results;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onRadioCallback() {
            @Override
            public void onSuccess(RealmResults<AllRadioRM> results) {
                radioArrayList = results;
                updateAdapter();
            }
        });
    }

    /**
     * The preference is saved and sortBy updated before reloading, so a later blank search keeps
     * the new order; choosing A-Z stores false and reloads with false.
     */
    private void sortByData(Boolean sort) {
        MusicPreferance.setSortRadio(getContext(), sort);
        sortBy = sort;
        loadRadioData(sort);
    }

    private void updateAdapter() {
        // The adapter is given the whole new result set and then told to redraw everything,
        // because the list is replaced, not edited.
        mAdapter.updateRadio(radioArrayList);
        mAdapter.notifyDataSetChanged();
    }

    /*Set Options Menu*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps only this fragment's search and sort items, instead of adding them
        // to whatever the menu already held.
        menu.clear();
        inflater.inflate(R.menu.menu_search_sort, menu);
        MenuItem mSearch_Menu = menu.findItem(R.id.action_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(mSearch_Menu);
        searchView.setOnQueryTextListener(this);
        // Keeping the field expanded, then clearing its focus, shows the search box without
        // opening the keyboard.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A-Z passes false and Z-A passes true to sortByData.
        switch (item.getItemId()){
            case R.id.menu_sort_by_az:
                sortByData(false);
                return true;
            case R.id.menu_sort_by_za:
                sortByData(true);
                return true;
        }
        // Other items, such as home, go to the default handling so the activity can respond to
        // them.
        return super.onOptionsItemSelected(item);
    }

    /*SearchView Listener*/
    @Override
    public boolean onQueryTextSubmit(final String s) {
        // Submitting runs the same path as typing; returning false lets the SearchView carry out
        // its default submit action.
        onQueryTextChange(s);
        return false;
    }

    /**
     * Set in onCreateView and read by setUpToolbar for the title.
     */
    private Typeface myCustomFont;
    @Override
    public boolean onQueryTextChange(String s) {
        // Blank or whitespace-only text reloads all stations in the chosen order instead of
        // filtering.
        if (s.trim().equals("")) {
            loadRadioData(sortBy);
        } else {
            // The untrimmed text is passed on, so " fm" is searched with its leading space.
            searchSongWithTitle(s);
        }
        return false;
    }
}
