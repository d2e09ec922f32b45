/*
 * Shows the saved playlists in a searchable list and lets the user open, create, rename, sort and
 * delete them. Data always comes from the database loader through getDataPlaylist, which refreshes
 * the adapter and toggles the empty-list view. Every create, rename, delete or sort change writes
 * to the database first and then calls getDataPlaylist with the current sort flag, so the list
 * stays in the chosen order. Searching filters inside the adapter, and clearing the query reloads
 * the full list. Tapping a row opens the playlist's song screen, and a row's menu opens a small
 * dialog that leads to the rename or delete dialogs.
 */
package com.symenia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.adapter.RecyclerPlaylistsAdapter;
import com.symenia.database.DatadbLoader;
import com.symenia.database.PlaylistSongModel;
import com.symenia.manager.MusicPreferance;
import com.symenia.observablelib.PlaylistClickListener;
import com.symenia.utility.DividerItemDecoration;
import com.symenia.utility.Utility;

import java.util.ArrayList;

public class FragmentPlaylist extends Fragment implements SearchView.OnQueryTextListener {
    private SearchView searchView;
    private ArrayList<PlaylistSongModel> playlists;
    private LinearLayoutCompat emptyLayout; // Add view for empty list text view
    private Typeface myCustomFont;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerPlaylistsAdapter adapter;
    /**
     * Holds only a placeholder until onCreateView replaces it with the theme's colorPrimary; the
     * create and rename dialog tints both its buttons with it.
     */
    private int color = 0x00FFFFFF;
    /**
     * Passed to the loader as the sort order: the A–Z menu item stores false and the Z–A item
     * stores true. It is loaded from preferences in setupView.
     */
    private Boolean sortBy = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The custom font from the assets is loaded once here and reused for the header and for
        // the rows of the options dialog.
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);

        emptyLayout = (LinearLayoutCompat) view.findViewById(R.id.display_emptydata);

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        color = typedValue.data;

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        setUpToolbar(view);

        setupView(view);
        return view;
    }

    private void setUpToolbar(View view) {
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        TextView headerTitle = (TextView)view.findViewById(R.id.header_title);
        headerTitle.setTypeface(myCustomFont);
        headerTitle.setText(R.string.playlistSong);
    }

    private void setupView(View view) {
        // The saved sort choice is read before onStart performs the first load, so the first list
        // already uses it.
        sortBy = MusicPreferance.getSortPlaylist(getContext());
        //recyclerView
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_list);
        //linear layout manager object
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //adding divider
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        //adapter for recycler View
        adapter = new RecyclerPlaylistsAdapter(getContext(), clickListener);
        // clickListener is a field initializer, so it is already set when this adapter is built
        // during onCreateView.
        recyclerView.setAdapter(adapter);
        //OnScrollListener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change in scroll state removes focus from the search field. The null check
                // is needed because the SearchView exists only once the options menu has been
                // built.
                super.onScrollStateChanged(recyclerView, newState);
                if (searchView != null) {
                    searchView.clearFocus();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment would never receive onCreateOptionsMenu, and searchView
        // would stay null.
        setHasOptionsMenu(true);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded on every start, not only on first creation, so changes made on
        // other screens show up when the user returns.
        getDataPlaylist(sortBy);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_playlist, menu);
        MenuItem item = menu.findItem(R.id.action_searchview);
        // This is the only place searchView is assigned, so any code that runs before the menu is
        // built has to check it for null.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        //Expand to show whole text when click on search view
        searchView.setIconifiedByDefault(false);
        //Hide cursor
        searchView.clearFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three ids handled here, and defers to the superclass for any other
        // item.
        boolean onclickItem = true;
        switch (item.getItemId()) {
            case R.id.action_new_playlist:
                createAndUpdatePlaylist(null);
                break;
            case R.id.menu_sort_by_az:
                sortDataPlaylist(false);
                break;
            case R.id.menu_sort_by_za:
                sortDataPlaylist(true);
                break;
            default:
                onclickItem = super.onOptionsItemSelected(item);
                break;

        }
        return onclickItem;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        // Submitting is treated like typing the same text. Returning false leaves the SearchView's
        // default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text made only of whitespace, such as "  ", trims to "" and reloads the whole list from
        // the database instead of filtering.
        if (newText.trim().equals("")) {
            getDataPlaylist (sortBy);
        } else {
            adapter.filter(newText);
        }
        return false;
    }

    private void sortDataPlaylist(Boolean byorder) {
        // The choice is saved first, then kept in the field, so later reloads from onStart, from
        // clearing a search or from edits keep the same order.
        MusicPreferance.setSortPlaylist(getContext(), byorder);
        sortBy = byorder;
        getDataPlaylist(byorder);
    }
    private void getDataPlaylist(Boolean sortBy) {
        playlists = DatadbLoader.getInstance(getContext()).getPlaylists(sortBy);
        // The empty view shows when the loader returns null or an empty list; otherwise it is
        // hidden.
        if(playlists != null && playlists.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.updateList(playlists);
        adapter.notifyDataSetChanged();
    }

    //Set up the on click listener
    private PlaylistClickListener clickListener = new PlaylistClickListener() {
        @Override
        public void onClickToPlayMusic(int position, ArrayList<PlaylistSongModel> playlists) {
            if(searchView != null) {
                searchView.clearFocus();
            }
            // The list comes from the adapter through the callback, so the position matches what
            // is on screen even while a search filter is active.
            PlaylistSongModel modelPlaylist = playlists.get(position);
            Intent intent = new Intent(getContext(), ListSongDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The id is sent as a string. The tagfor value is the ordinal of the Playlist display
            // kind, stored as a long.
            bundle.putString("id", String.valueOf(modelPlaylist.getId()));
            bundle.putString("albumname",modelPlaylist.getName());
            bundle.putLong("tagfor", Utility.LoadDisplay.Playlist.ordinal());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            ((Activity)getContext()).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
        }
        @Override
        public void onClickMenuClick(int position) {
            // The position indexes the adapter's list, which a search may have filtered.
            showOptionPlayerDailog(getActivity(), adapter.playlists.get(position));
        }
    };

    public void showOptionPlayerDailog(final Activity activity, final PlaylistSongModel playlist) {
        //listview
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.addplaylist_layout,null,false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(listView);
        final AlertDialog dialog = alertDialogBuilder.create();
        // Each option row uses the stock one-line layout, but getView sets the text size to 17 and
        // applies the custom font.
        ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView listItem = (TextView) view.findViewById(android.R.id.text1);
                listItem.setTextSize(17);
                listItem.setTypeface(myCustomFont);
                return view;
            }
        };
        optionsAdapter.add(activity.getString(R.string.editPlaylist));
        optionsAdapter.add(activity.getString(R.string.deletesongs));
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is rename and row 1 is delete, matching the order of the two add calls
                // above. Either row closes the options dialog.
                switch (position){
                    case 0:
                        createAndUpdatePlaylist(playlist);
                        break;
                    case 1:
                        deletePlaylist(playlist);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    //Create a new playlist or rename an existing one
    private void createAndUpdatePlaylist(final PlaylistSongModel playlist) {
        //get promts view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.alertlayout_addplaylist, null);
        //Alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // A null playlist means create mode: the title says new and the field starts empty.
        // Otherwise the title says edit and the field holds the current name.
        int title = (playlist==null?R.string.newPlaylist:R.string.editPlaylist);
        builder.setTitle(getResources().getString(title));
        builder.setView(view);
        final EditText nameInput = (EditText)view.findViewById(R.id.editTextPlaylistName);
        if(playlist != null) {
            nameInput.setText(playlist.getName());
        }
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = nameInput.getText().toString();
                 // An empty name shows an error dialog, and nothing is written to the database.
                 if(name == null || name.equals("")) {
                     Utility.showMessageDialog(getContext(), R.string.error, R.string.errorPlaylistName);
                }else {
                     if (playlist == null) {
                         addPlaylist(name);
                     } else {
                         updatePlaylist(playlist, name);
                     }
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        final  AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener(){
            @Override
            public void onShow(DialogInterface arg0) {
                // The buttons can only be fetched once the dialog is shown, so they are tinted
                // here and not right after create.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
            }
        });
        // Asks for the soft keyboard to show as the dialog opens, so the user can type the name
        // right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    /**
     * Adding and renaming each write to the database and then reload with the current sort, so the
     * edited entry lands in its sorted place.
     */
    private void addPlaylist(String name) {
        DatadbLoader.getInstance(getContext()).addPlaylists(name);
        getDataPlaylist(sortBy);
    }
    public void updatePlaylist(PlaylistSongModel playlist, String newName) {
        DatadbLoader.getInstance(getContext()).updatePlaylist(playlist, newName);
        getDataPlaylist(sortBy);
    }
    public void deletePlaylist(final PlaylistSongModel playlist) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());// delete function
        builder.setMessage(R.string.deleteConfirm);
        // The dialog cannot be dismissed with back or an outside tap, so the user must choose
        // delete or cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the delete button touches the database, and it reloads the list afterwards.
                // Cancel only closes the dialog.
                DatadbLoader.getInstance(getContext()).deletePlaylist(playlist);
                getDataPlaylist(sortBy);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
