/*
 * Shows singers in a two-column grid with a search box in the options menu, reusing
 * RecyclerAlbumsAdapter in its singer display mode. Setup attaches the adapter and loads every
 * singer. An empty query reloads that full list, while other text runs a filtered singer query.
 * Each result lands in singersArrayList and is pushed to the adapter by updateAdapter, whichever
 * callback RealmDatabaseAll uses to deliver it.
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
import com.symenia.models.AllSingerRM;
import com.symenia.utility.Utility;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ChildFragmentNewSingers  extends Fragment implements
        SearchView.OnQueryTextListener {

    private SearchView searchView;
    private RecyclerView recyclerView;

    private RecyclerAlbumsAdapter mAdapter;
    /**
     * Static and overwritten by every newInstance call, so it is shared by all instances.
     */
    private static Context context;
    private RealmResults<AllSingerRM> singersArrayList;

    public static ChildFragmentNewSingers newInstance(Context c ) {
        ChildFragmentNewSingers fragment = new ChildFragmentNewSingers();
        context = c;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which is where searchView is created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*Inflate the layout for the fragment*/
        View view = inflater.inflate( R.layout.fragmentchild_allmusic, null);
        setupView(view);
        return view;

    }

    private void setupView(View view) {

        recyclerView = view.findViewById(R.id.recyclerview_list);

        // Two singers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Set Singer Recycler adapter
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
                // Null until the options menu is built; once it exists, any scroll state change
                // clears its focus and hides the keyboard.
                if (searchView != null) {
                    searchView.clearFocus();
                }
            }
        });

        // Called after mAdapter is attached, because the callbacks refresh through it.
        getDataFromRMDB();
    }

    private void getDataFromRMDB() {
        // Both callbacks store the list and refresh identically, so a later change to the data
        // redraws the grid the same way as the first load.
        RealmDatabaseAll.getInstance(getContext()).getAllSingerData((new RealmChangeListener<RealmResults<AllSingerRM>>() {
            @Override
            public void onChange(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        }), new RealmDatabaseAll.onSingerCallback() {
            @Override
            public void onSuccess(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        });
    }

    private void searchSingerFromDB(String text) {
        // The query text is the second argument; the first is the constant "0".
        RealmDatabaseAll.getInstance(getContext()).filterSingerByString("0",text ,(new RealmChangeListener<RealmResults<AllSingerRM>>() {
            @Override
            public void onChange(RealmResults<AllSingerRM> allSingerRMS) {
                singersArrayList = allSingerRMS;
                updateAdapter();
            }
        }), new RealmDatabaseAll.onSingerCallback() {
            @Override
            public void onSuccess(RealmResults<AllSingerRM> allSingerRMs) {
                singersArrayList = allSingerRMs;
                updateAdapter();
            }
        });
    }

    private void updateAdapter(){
        // Passes the Singer ordinal from Utility.LoadDisplay so the shared adapter binds these
        // rows as singers rather than albums; the list must be set before notifying.
        mAdapter.updateNewSinger(singersArrayList, Utility.LoadDisplay.Singer.ordinal());
        mAdapter.notifyDataSetChanged();
    }


    /*
     *  ---  SEARCH ACTION  ---
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater) {
        // Clearing first means the menu ends with only the search item, even if it already held
        // items.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem search = menu.findItem(R.id.action_searchview);
        searchView = (SearchView) MenuItemCompat.getActionView(search);

        searchView.setOnQueryTextListener(this);
        // Keeps the field expanded without taking focus, so the keyboard does not open on its own.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit reuses the typing logic; returning false leaves SearchView's default handling in
        // place.
        onQueryTextChange(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Whitespace-only text counts as empty. "   " reloads all singers, while " ab " is
        // searched with its spaces kept.
        if (s.trim().equals("")) {
            getDataFromRMDB();
        } else {
            searchSingerFromDB(s);
        }
        return false;
    }
}
