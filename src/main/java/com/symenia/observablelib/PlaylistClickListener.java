package com.symenia.observablelib;

import com.symenia.database.PlaylistSongModel;

import java.util.ArrayList;

/**
 * Row taps of the playlists list: a tap opens the playlist, its menu icon offers rename and delete.
 */
public interface PlaylistClickListener {

    void onClickToPlayMusic(int position, ArrayList<PlaylistSongModel> playlists);

    void onClickMenuClick(int position);
}
