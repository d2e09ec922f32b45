/*
 * Shows the old singers from the local Realm database in a two-column grid, with a search box in
 * the options menu that filters them by name text. setupView builds the grid and always runs the
 * full query. After setHasOptionsMenu, onCreateOptionsMenu installs the SearchView, and each query
 * change goes through onQueryTextChange. That method picks the full list for blank text or the
 * filtered query otherwise. Every database callback replaces singersArrayList and calls
 * updateAdapter, so the grid shows whichever result set arrived last.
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
import android.view.View;
import android.view.ViewGroup;

import com.symenia.R;
import com.symenia.adapter.RecyclerAlbumsAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.models.AllSingerRM;
import com.symenia.utility.Utility;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ChildFragmentOldSingers extends Fragment implements SearchView.OnQueryTextListener{

    private static Context context;
    private RecyclerAlbumsAdapter mAdapter;

    private RecyclerView recyclerView;
    private SearchView searchView;
    private RealmResults<AllSingerRM> singersArrayList;

    /**
     * Returns a fresh fragment with no arguments bundle. The context goes only into the static
     * field, so each call overwrites it for every instance of this class.
     */
    public static ChildFragmentOldSingers newInstance(Context cont) {
        ChildFragmentOldSingers childfragment = new ChildFragmentOldSingers();
        context = cont;
        return childfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmentchild_allmusic, null);
        setupView(v);
        return v;
    }

    private void setupView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_list);
        // Two columns, so singers fill the grid in rows of two: items 0 and 1 on the first row, 2
        // and 3 on the next.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mAdapter = new RecyclerAlbumsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);

        // When scrolling starts or stops, focus leaves the search box. The null check covers
        // scrolling that happens before onCreateOptionsMenu has set searchView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchView!=null) {
                    searchView.clearFocus();
                }
            }
        });
        // Unlike the music lists, this screen caches nothing between view creations and queries
        // each time the view is built.
        getDataFromRMDB();
    }

    private void getDataFromRMDB() {

        // The helper is given two callbacks, and whichever one it calls, the handling is
        // identical: keep the results and redraw the grid.
        RealmDatabaseAll.getInstance(getContext()).getAllOldSingerData(new RealmChangeListener<RealmResults<AllSingerRM>>() {
            @Override
            public void onChange(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onSingerCallback() {
            @Override
            public void onSuccess(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        });
    }

    private void searchSingerFromDB(String text) {

        // Results replace the whole list, so clearing the query is what brings the full list back,
        // through getDataFromRMDB.
        RealmDatabaseAll.getInstance(getContext()).filterSingerByString("1", text, new RealmChangeListener<RealmResults<AllSingerRM>>() {
            @Override
            public void onChange(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onSingerCallback() {
            @Override
            public void onSuccess(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        });
    }

    private void updateAdapter() {

        // The adapter gets the display mode as the int ordinal of the LoadDisplay.Singer constant,
        // not the enum itself, so reordering that enum changes the value passed.
        mAdapter.updateNewSinger(singersArrayList, Utility.LoadDisplay.Singer.ordinal());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the system never calls onCreateOptionsMenu, and the search box is
        // never created.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only the search menu remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_searchview));
        searchView.setOnQueryTextListener(this);
        // Not iconified means the search box shows open at once. clearFocus keeps it from taking
        // focus on creation.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Submitting runs the same search as typing. Returning false leaves any further handling
        // to the SearchView.
        onQueryTextChange(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Text that is blank after trimming counts as no query. For example, "  " trims to "" and
        // reloads every singer, while " ab" is passed on untrimmed to the filter.
        if (newText.trim().equals("")) {
            getDataFromRMDB();
        } else {
            searchSingerFromDB(newText);
        }
        return false;
    }
}
