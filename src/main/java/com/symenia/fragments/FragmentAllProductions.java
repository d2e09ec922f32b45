/*
 * Shows production records from the Realm-backed database in a two-column grid, with a search box
 * and A-Z / Z-A sort items in the options menu. Loading, searching and sorting all end in the same
 * place: a database callback stores the results in productionArrayList and updateAdapter redraws
 * the grid. The chosen order is kept in MusicPreferance and mirrored in sortBy, so a blank search
 * restores the full list in that order. searchView exists only after onCreateOptionsMenu, which
 * setHasOptionsMenu in onViewCreated enables.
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
import com.symenia.adapter.RecyclerAlbumsAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllProductionRM;
import com.symenia.utility.Utility;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentAllProductions extends Fragment implements SearchView.OnQueryTextListener {
    private static final String TAG = "FragmentAllProductions";
    private RecyclerView recyclerView;
    private RecyclerAlbumsAdapter mAdapter;
    /**
     * Replaced wholesale by each load or search result; updateAdapter always shows whatever this
     * currently holds.
     */
    private RealmResults<AllProductionRM> productionArrayList;
    /**
     * Read in setupView and set by the sort menu; false means A-Z and true Z-A, as mapped in
     * onOptionsItemSelected. Clearing the search reloads with this value.
     */
    private Boolean sortBy;
    /**
     * Null until onCreateOptionsMenu runs, which is why the scroll listener checks it.
     */
    private SearchView searchView;
    public FragmentAllProductions() {
        // Required empty public constructor
    }

    private Typeface myCustomFont;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragmentchild_album, null);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        setUpToolbar(view);
        setupView(view);
        return view;
    }

    private void setUpToolbar(View view) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = view.findViewById(R.id.header_title);
        toolbarTitle.setTypeface(myCustomFont);
        toolbarTitle.setText(R.string.allproduction);
    }

    private void setupView(View view) {
        // The order is read from MusicPreferance so that the last sort choice survives leaving and
        // returning to this screen.
        sortBy = MusicPreferance.getSortProduction(getContext());
        /*Set Up Adapter and RecyclerView*/
        recyclerView = view.findViewById(R.id.recyclerview_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mAdapter = new RecyclerAlbumsAdapter((getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Every change of scroll state takes focus away from the search box, so the search field
        // does not keep focus while the user scrolls the grid.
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
        // The first load uses the stored order; results arrive through the callbacks in
        // getDataFromRMDB.
        getDataFromRMDB(sortBy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and there is no search view or sort
        // menu.
        setHasOptionsMenu(true);
    }

    /*Get Production Data*/
    private void getDataFromRMDB(Boolean sort) {
        // Both the change listener and the success callback store the results and redraw, so
        // whichever one the database layer invokes, and however often, the grid shows the latest
        // results.
        RealmDatabaseAll.getInstance(getContext()).getAllProductionData(sort, new RealmChangeListener<RealmResults<AllProductionRM>>() {
            @Override
            public void onChange(RealmResults<AllProductionRM> results) {
                productionArrayList = results;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onProCallback() {
            @Override
            public void onSuccess(RealmResults<AllProductionRM> results) {
                productionArrayList = results;
                updateAdapter();
            }
        });
    }

    /*Search Production*/
    private void searchProductionDB(String query) {
        // Uses the same two-callback pattern as getDataFromRMDB, so search results replace the
        // list just as a full load does.
        RealmDatabaseAll.getInstance(getContext()).filterProductionByString(query, new RealmChangeListener<RealmResults<AllProductionRM>>() {
            @Override
            public void onChange(RealmResults<AllProductionRM> results) {
                productionArrayList = results;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onProCallback() {
            @Override
            public void onSuccess(RealmResults<AllProductionRM> results) {
                productionArrayList = results;
                updateAdapter();
            }
        });
    }

    /**
     * The preference is saved, then sortBy is updated before reloading, so that a later blank
     * search also uses the new order; for example, choosing Z-A stores true and reloads with true.
     */
    private void sortByData(Boolean sort) {
        MusicPreferance.setSortProduction(getContext(), sort);
        sortBy = sort;
        getDataFromRMDB(sort);
    }

    private void updateAdapter() {
        // The ordinal of the Production display constant is passed to the adapter along with the
        // results.
        mAdapter.updateNewProduction(productionArrayList, Utility.LoadDisplay.Production.ordinal());
        // A full data-set notification is used because the whole result list is replaced, not
        // edited item by item.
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
        // Keeping the field expanded rather than iconified, then clearing its focus, shows the
        // search box without opening the keyboard when the menu is built.
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    @Override
    public boolean onQueryTextSubmit(final String s) {
        // Submitting runs the same path as typing; returning false lets the SearchView carry out
        // its default submit action.
        onQueryTextChange(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Trimming makes whitespace-only text count as empty: "  " reloads every production in the
        // sortBy order, while " ab" is passed to the filter as typed, spaces included.
        if (s.trim().equals("")) {
            getDataFromRMDB(sortBy);
        } else {
            searchProductionDB(s);
        }
        return false;
    }
}
