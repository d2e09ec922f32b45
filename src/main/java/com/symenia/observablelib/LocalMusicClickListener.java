package com.symenia.observablelib;

import com.symenia.models.AllMusicRM;

import java.util.ArrayList;

/**
 * Row taps of the downloaded songs list, with the list the row belongs to.
 */
public interface LocalMusicClickListener {

    void onClickToPlayMusic(int index, ArrayList<AllMusicRM> localList);

    void onClickMenuClick(int position);
}
