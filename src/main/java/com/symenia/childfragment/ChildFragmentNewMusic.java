/*
 * Lists new songs in a vertical list with dividers, reading them from RealmDatabaseAll. The
 * results held in musicArrayList are shared by the adapter and the click listener. A row tap plays
 * the whole list from that row, and a menu tap opens the song menu dialog for that item.
 */
package com.symenia.childfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symenia.R;
import com.symenia.adapter.RecyclerMusicAdapter;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.MusicClickListener;
import com.symenia.utility.DividerItemDecoration;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class ChildFragmentNewMusic  extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerMusicAdapter adapter;

    private LinearLayoutManager layoutManager;
    private RealmResults<AllMusicRM> musicArrayList;
    /**
     * Static, so the last newInstance call sets it for every instance.
     */
    private static Context context;

    public static ChildFragmentNewMusic newInstance(Context c) {
        ChildFragmentNewMusic fragment = new ChildFragmentNewMusic();
        context = c;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmentchild_allmusic, container, false);
        setupView(rootView);
        return rootView;
    }

    private void setupView(View view){
        recyclerView = view.findViewById(R.id.recyclerview_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration( new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        adapter = new RecyclerMusicAdapter(getContext(), clickListener);
        recyclerView.setAdapter(adapter);
        // If the fragment still holds a non-empty result from an earlier view, the new adapter is
        // filled from it without querying again; a null or empty result starts a fresh query.
        if (musicArrayList != null && musicArrayList.size() > 0) {
            updateAdapter();
        } else {
            getDataFromRMDB();
        }
    }

    private void getDataFromRMDB() {
        // Both callbacks store the results and refresh the list, so updates reach the screen
        // whichever one fires.
        RealmDatabaseAll.getInstance(getContext()).getNewMusicData((new RealmChangeListener<RealmResults<AllMusicRM>>() {
            @Override
            public void onChange(RealmResults<AllMusicRM> allMusicRMs) {
                musicArrayList = allMusicRMs;
                updateAdapter();
            }
        }), new RealmDatabaseAll.onNewCallback() {
            @Override
            public void onSuccess(RealmResults<AllMusicRM> allMusicRMs) {
                musicArrayList = allMusicRMs;
                updateAdapter();
            }
        });
    }

    private void updateAdapter(){
        // An empty result is pushed too, so rows whose songs are gone leave the screen.
        if (musicArrayList != null) {
            adapter.updateNewList(musicArrayList);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Field initialisers run when the fragment is constructed, before onCreateView, so setupView
     * always hands the adapter a non-null listener.
     */
    private MusicClickListener clickListener = new MusicClickListener() {
        @Override
        public void onClickToPlayMusic(int position) {
            if (musicArrayList != null) {
                // The whole result set and the tapped index are passed together, so the playback
                // queue matches the rows shown; with no results loaded, the tap does nothing.
                MusicPlayer.share().playAllRealm(musicArrayList, position);
            }
        }

        @Override
        public void onClickMenuClick(int position) {
            // Indexes musicArrayList directly by the row position the adapter reports.
            AllMusicRM music = musicArrayList.get(position);
            DialogManager.getInstance(getContext()).showMusicMenuDialog(getActivity(), music);
        }
    };




}
