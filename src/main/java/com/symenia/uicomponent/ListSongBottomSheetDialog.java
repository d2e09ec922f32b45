/*
 * Builds a bottom sheet that lists the player's current queue from MusicPlayer, marks and scrolls
 * to the playing index, and turns row taps into playback or the song menu. The queue is read once,
 * when the view is made, and kept in queue, so adapter rows, taps and menu lookups all index the
 * same list. A tap hands that list and the row back to the player and closes the sheet. The menu
 * icon leaves the sheet open.
 */
package com.symenia.uicomponent;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symenia.R;
import com.symenia.adapter.RecyclerListPlayAdapter;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.MusicClickListener;
import com.symenia.utility.DividerItemDecoration;

import java.util.List;

/**
 * Bottom sheet with the play queue; the playing song is marked, and a tap plays that song of the
 * same queue and closes the sheet.
 */
public class ListSongBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView. The click listener reads it, and taps can only come once the view
     * exists.
     */
    private List<AllMusicRM> queue;

    /**
     * A new sheet each time, so it can be shown again while an earlier one is closing.
     */
    public static ListSongBottomSheetDialog getInstance() {
        return new ListSongBottomSheetDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottomsheet_playlist, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        queue = MusicPlayer.share().getArrayListSong();
        RecyclerListPlayAdapter adapter = new RecyclerListPlayAdapter(getContext(), clickListener);
        // The adapter gets the playing index so it can mark that row.
        adapter.updateData(queue, MusicPlayer.share().getIndex());
        recyclerView.setAdapter(adapter);
        // Scrolls so the playing song is visible when the sheet opens.
        recyclerView.scrollToPosition(MusicPlayer.share().getIndex());
        return view;
    }

    private MusicClickListener clickListener = new MusicClickListener() {
        @Override
        public void onClickToPlayMusic(int position) {
            MusicPlayer.share().playAllRealm(queue, position);
            dismiss();
        }

        @Override
        public void onClickMenuClick(int position) {
            // The menu opens over the activity that hosts the sheet.
            DialogManager.getInstance(getActivity()).showMusicMenuDialog(getActivity(), queue.get(position));
        }
    };
}
