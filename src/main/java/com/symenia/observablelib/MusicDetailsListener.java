package com.symenia.observablelib;

import com.symenia.models.AllMusicRM;

import java.util.List;

/**
 * Row taps of an album's, singer's or playlist's songs, with the list shown at the time.
 */
public interface MusicDetailsListener {

    void onClickToPlayMusic(int index, List<AllMusicRM> songs);

    void onClickMenuClick(int index, List<AllMusicRM> songs);
}
