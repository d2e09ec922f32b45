/*
 * Shows older albums in a two-column grid with a search box in the options menu. setupView
 * attaches a RecyclerAlbumsAdapter and loads the old-album list. Text in the search view replaces
 * that list with a filtered query, and clearing the text loads the old-album list again. Results
 * from either path pass through albumsArrayList and updateAdapter, and resetView lets the owner
 * scroll the grid back to the top.
 */
package com.symenia.childfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.symenia.R;
import com.symenia.adapter.RecyclerAlbumsAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.models.AllAlbumsRM;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ChildFragmentOldAlbum extends Fragment implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    private RecyclerView recyclerView;
    private RecyclerAlbumsAdapter mAdapter;
    /**
     * Static, so each newInstance call replaces it for all instances of this fragment.
     */
    private static Context context;
    private RealmResults<AllAlbumsRM> albumsArrayList;

    public static ChildFragmentOldAlbum newInstance(Context c) {
        ChildFragmentOldAlbum fragment = new ChildFragmentOldAlbum();
        context = c;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentchild_allmusic, null);
        setupView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onCreateOptionsMenu run, which builds the search view used by the scroll listener
        // and the query handlers.
        setHasOptionsMenu(true);
    }


    private void setupView(View view) {
        recyclerView =  view.findViewById(R.id.recyclerview_list);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Set Album Recycler adapter
        mAdapter = new RecyclerAlbumsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);


        // scroll listener to hide search keyboard
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // searchView is set only in onCreateOptionsMenu, so scrolls before then are
                // ignored; afterwards, any scroll state change drops focus and hides the keyboard.
                if (searchView != null) {
                    searchView.clearFocus();
                }
            }
        });

        // Loads only after mAdapter exists, since both callbacks refresh through it.
        getDataFromRMDB();
    }

    private void getDataFromRMDB() {

        // Both callbacks store the results and redraw, so the first load and later changes take
        // the same path.
        RealmDatabaseAll.getInstance(getContext()).getOldAlbumsData((new RealmChangeListener<RealmResults<AllAlbumsRM>>() {
            @Override
            public void onChange(RealmResults<AllAlbumsRM> albums) {
                albumsArrayList = albums;
                updateAdapter();
            }
        }), new RealmDatabaseAll.onAlbumsCallback() {
            @Override
            public void onSuccess(RealmResults<AllAlbumsRM> albums) {
                albumsArrayList = albums;
                updateAdapter();
            }
        });
    }

    private void searchAlbumsFromDB(String text) {
        // Passes 2 where the new-album fragment passes 1 to the same filter.
        RealmDatabaseAll.getInstance(getContext()).filterAlbumsData(text, 2,(new RealmChangeListener<RealmResults<AllAlbumsRM>>() {
            @Override
            public void onChange(RealmResults<AllAlbumsRM> albums) {
                albumsArrayList = albums;
                updateAdapter();
            }
        }), new RealmDatabaseAll.onAlbumsCallback() {
            @Override
            public void onSuccess(RealmResults<AllAlbumsRM> albums) {
                albumsArrayList = albums;
                updateAdapter();
            }
        });
    }

    private void updateAdapter(){
        // The list is set before notifying so the redraw reads the new results.
        mAdapter.updateNewSource(albumsArrayList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater) {
        // Clears items already in the menu, so only the search item remains after inflating.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem search = menu.findItem(R.id.action_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(search);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        // Expanded by default but unfocused, so the keyboard stays closed until the field is
        // tapped.
        searchView.clearFocus();

    }

    /* SEARCH ACTION */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting repeats the text-change handling; false keeps SearchView's default behaviour.
        onQueryTextChange(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Only text that is blank after trimming reloads the old-album list. "  " does, while "
        // jazz" is searched with its leading space.
        if (s.trim().equals("")) {
            getDataFromRMDB();
        } else {
            searchAlbumsFromDB(s);
        }
        return false;
    }


    /**
     * Uses recyclerView, which is assigned only in onCreateView, so calling this before the view
     * exists throws a NullPointerException.
     */
    public void resetView() {
        recyclerView.scrollToPosition(0);
    }


}
