/*
 * Shows the pop-music songs from the local Realm database as a vertical list and lets the user
 * play a song or open its menu. onCreateView inflates the layout, and setupView builds the list,
 * then shows cached results or queries through getDataFromRMDB. Both database callbacks store the
 * results in musicArrayList and call updateAdapter, so the rows on screen and the list given to
 * the player or menu are the same object. Taps arrive through clickListener as adapter positions
 * that index into musicArrayList.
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

public class ChildFragmentPopMusic extends Fragment {

    /**
     * Static and set by newInstance only. The views use the fragment's own context, which the
     * system gives again when it restores the fragment without newInstance.
     */
    private static Context context;
    private RecyclerMusicAdapter adapter;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RealmResults<AllMusicRM> musicArrayList;

    /**
     * Returns a fresh fragment with no arguments bundle. The context goes only into the static
     * field, so each call overwrites it for every instance of this class.
     */
    public static ChildFragmentPopMusic newInstance(Context cont) {
        ChildFragmentPopMusic childfragment = new ChildFragmentPopMusic();
        context = cont;
        return childfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated with no parent, so nothing is attached here; the fragment manager adds the
        // returned view to its container.
        View v = inflater.inflate(R.layout.fragmentchild_allmusic, null);
        setupView(v);
        return v;
    }

    private void setupView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_list);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        adapter = new RecyclerMusicAdapter(getContext(), clickListener);
        recyclerView.setAdapter(adapter);

        // Cached results are reused on a rebuilt view only when they hold at least one song. For
        // example, 12 cached songs go straight to the new adapter, while 0 cached songs, or none
        // at all, cause a new query.
        if (musicArrayList != null && musicArrayList.size()>0) {
            updateAdapter();
        } else {
            getDataFromRMDB();
        }
    }

    private void getDataFromRMDB() {

        // The helper is given two callbacks, and whichever one it calls, the handling is
        // identical: keep the results and redraw. Through the change listener, later changes to
        // the data can redraw the list again.
        RealmDatabaseAll.getInstance(getContext()).getPopMusicData(new RealmChangeListener<RealmResults<AllMusicRM>>() {
            @Override
            public void onChange(RealmResults<AllMusicRM> allMusicRMs) {
                musicArrayList = allMusicRMs;
                updateAdapter();
            }
        }, new RealmDatabaseAll.onNewCallback() {
            @Override
            public void onSuccess(RealmResults<AllMusicRM> allMusicRMs) {
                musicArrayList = allMusicRMs;
                updateAdapter();
            }
        });
    }

    private void updateAdapter() {

        // Empty results are shown too, so rows whose songs are gone leave the screen.
        if (musicArrayList!=null) {

            adapter.updateNewList(musicArrayList);
            adapter.notifyDataSetChanged();
        }
    }

    private MusicClickListener clickListener = new MusicClickListener() {

        @Override
        public void onClickToPlayMusic(int position) {
            if (musicArrayList != null) {
                // Hands over the whole result list with the tapped index. For example, tapping the
                // first row sends position 0, so the player gets both the queue and where to start
                // in it.
                MusicPlayer.share().playAllRealm(musicArrayList, position);
            }
        }

        @Override
        public void onClickMenuClick(int position) {

            // The position indexes musicArrayList directly, which holds because the adapter was
            // filled from this same list.
            AllMusicRM musicRM = musicArrayList.get(position);
            DialogManager.getInstance(getContext()).showMusicMenuDialog(getActivity(),musicRM);
        }
    };
}
