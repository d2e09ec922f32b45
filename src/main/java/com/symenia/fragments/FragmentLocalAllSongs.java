/*
 * Shows downloaded songs in a searchable, sortable list with an options dialog for each song.
 * setupView reads the saved sort flag, wires swipe-to-refresh and the RecyclerView with its
 * adapter, then loads songs through getDataFromLocal. That method is where localList is refilled,
 * the empty-state layout toggled and the list pushed into the adapter. The sort menu items persist
 * the flag and reload; search text filters through the adapter, and a blank query reloads from the
 * database. Tapping a row plays the list the adapter passes back, and the row menu opens a dialog
 * to add to a playlist, set as ringtone, or delete after confirmation, which reloads the list.
 */
package com.symenia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.adapter.RecyclerLocalSongAdapter;
import com.symenia.database.DatadbLoader;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.LocalMusicClickListener;
import com.symenia.utility.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Receives the text events of the SearchView created in onCreateOptionsMenu.
 */
public class FragmentLocalAllSongs extends Fragment implements SearchView.OnQueryTextListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Typeface myCustomFont;
    private LinearLayoutCompat emptyLayout;
    /**
     * Replaced in onCreateView by the resolved colorPrimary of the current theme.
     */
    private int color = 0xFFFFFF;
    private SearchView searchView;
    private RecyclerLocalSongAdapter adapter;
    private ArrayList<AllMusicRM> localList;
    /**
     * Saved sort order: false sorts A to Z and true sorts Z to A, per the menu handler; refresh,
     * clearing the search, and deletion all reload with it.
     */
    private Boolean sortBy;

    public FragmentLocalAllSongs() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same font is later applied to the title, the empty-state text and the rows of the
        // song options dialog.
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragmentlocal_song, container, false);
        TextView emptyTitle = (TextView) view.findViewById(R.id.text_empty_title);
        emptyLayout = (LinearLayoutCompat) view.findViewById(R.id.display_emptydata);
        emptyTitle.setTypeface(myCustomFont);
        TypedValue tv = new TypedValue();
        // With resolveRefs true, tv.data holds the final color value rather than a reference to
        // another resource.
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
        color = tv.data;
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Runs after the toolbar is set as the support action bar, because setUpToolbar reads
        // getSupportActionBar and would get null otherwise.
        setUpToolbar(view);
        setupView(view);
        return view;
    }

    private void setUpToolbar(View view) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView titleTxt = (TextView) view.findViewById(R.id.header_title);
        titleTxt.setTypeface(myCustomFont);
        titleTxt.setText(R.string.alldownloadsong);
    }

    private void setupView(View view) {
        // Read before the first load so the list opens in the order chosen last time.
        sortBy = MusicPreferance.getSortLocalSong(getContext());
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_musicnew_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent, R.color.black);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The reload waits 1500 ms on the UI thread's looper, then uses the
                        // current sortBy and stops the spinner; the refresh touches the database
                        // only once that delay has passed.
                        new Handler().postDelayed(new Runnable() {
                            @Override public void run() {
                                getDataFromLocal(sortBy);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }, 1500);
                    }
                }
        );

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // clickListener is a field initializer, so it already exists here; the adapter must be
        // created before getDataFromLocal, which calls updateAdapter on it.
        adapter = new RecyclerLocalSongAdapter(getContext(), clickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll start or stop takes focus away from the search field, if the menu has
                // created one.
                super.onScrollStateChanged(recyclerView, newState);
                if (searchView != null) {
                    searchView.clearFocus();
                }
            }
        });
        // First load; it also decides whether the empty-state layout is visible.
        getDataFromLocal(sortBy);
    }

    /**
     * Play uses the list passed in by the adapter. The item menu looks pos up in the rows the
     * adapter shows, and is ignored when getDataFromLocal loaded no songs.
     */
    private LocalMusicClickListener clickListener = new LocalMusicClickListener() {
        @Override
        public void onClickToPlayMusic(int index, ArrayList<AllMusicRM> localList) {
            if (searchView != null) {
                searchView.clearFocus();
            }
            // A null list from the adapter is ignored, so nothing plays.
            if (localList != null) {
                MusicPlayer.share().playAllRealm(localList, index);
            }
        }

        @Override public void onClickMenuClick(int pos) {
            if (localList != null && localList.size() > 0) {
                AllMusicRM music = adapter.arrayList.get(pos);
                showLocalMusicDialog(getActivity(), music);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on the menu callbacks that create the SearchView and handle the sort items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_searchdownload, menu);
        MenuItem searchItem = menu.findItem(R.id.action_searchview);

        // The SearchView comes from the menu item's action view; it is shown expanded and
        // unfocused so it does not take input focus on its own.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A to Z passes false and Z to A passes true, matching the meaning stored in
            // preferences.
            case R.id.menu_sort_by_az:
                sortDataLocalSong(false);
                return true;
            case R.id.menu_sort_by_za:
                sortDataLocalSong(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * sort local downloaded songs file
     **/
    private void sortDataLocalSong(Boolean sortBy) {
        // Saved first so the next setupView reads the same order, then copied to the field so
        // later reloads use it too.
        MusicPreferance.setSortLocalSong(getContext(), sortBy);
        this.sortBy = sortBy;
        getDataFromLocal(sortBy);
    }

    /** Load the downloaded songs and refresh the list **/
    private void getDataFromLocal(Boolean sortBy) {
        // The loader's result is used without a null check, so getLocalSongs must return a list,
        // possibly empty.
        localList = DatadbLoader.getInstance(getContext()).getLocalSongs(sortBy);
        // An empty result shows the empty-state layout; the adapter still receives the empty list,
        // so old rows are cleared.
        if (localList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.updateAdapter(localList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same logic as typing; returning false leaves the default submit
        // handling to the SearchView.
        onQueryTextChange(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Whitespace-only text counts as empty: "  " reloads the full sorted list, while " abc "
        // is passed to filter with its spaces intact.
        if (newText.trim().equals("")) {
            getDataFromLocal(sortBy);
        } else {
            adapter.filter(newText);
        }
        return false;
    }

    /**
     * Builds a list dialog whose rows are the three strings added below; the click handler maps
     * position 0, 1 and 2 to the same add order, so the two must change together.
     */
    public void showLocalMusicDialog(final Activity activity, final AllMusicRM music) {
        ListView modeList = (ListView) activity.getLayoutInflater().inflate(R.layout.addplaylist_layout, null , false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(modeList);
        final AlertDialog dialog = builder.create();

        // Every row view, new or recycled, gets text size 17 and the custom font before it is
        // returned.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setTextSize(17);
                text.setTypeface(myCustomFont);
                return view;
            }
        };

        modeAdapter.add(activity.getString(R.string.add_playlist));
        modeAdapter.add(activity.getString(R.string.setRington));
        modeAdapter.add(activity.getString(R.string.deletesongs));

        modeList.setAdapter(modeAdapter);
        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {

                switch (position) {
                    case 0:
                        DialogManager.getInstance(getContext()).showPlaylistDialog(activity, music);
                        break;
                    case 1:
                        // From API 23, setting a ringtone needs the WRITE_SETTINGS grant. Without
                        // it, this opens the system page for this package, and the user has to
                        // pick the action again afterwards. Older versions set it at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(getContext())) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                startActivity(intent);
                            } else {
                                DialogManager.getInstance(getContext()).setAsRingTune(activity, music);
                            }
                        } else {
                            DialogManager.getInstance(getContext()).setAsRingTune(activity, music);
                        }
                        break;
                    case 2:
                        deleteDownloadSong(activity, music);
                        break;
                }
                // Runs for every row, so the dialog also closes when the settings page is opened
                // instead of the ringtone being set.
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * The confirmation cannot be dismissed by back or an outside tap, so only its two buttons
     * close it; the positive one deletes the download and then reloads with the current sortBy so
     * the row disappears.
     */
    private void deleteDownloadSong(final Activity activity , final AllMusicRM music){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.deleteLocalsongConfirm);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatadbLoader.getInstance(getContext()).deleteSongDownload(music);
                getDataFromLocal(sortBy);
            }
        });
        // The cancel button only closes the dialog; the song and list are left as they were.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show();
    }
}
