package com.symenia.observablelib;

/**
 * Row taps of the song lists: a tap on the row plays, a tap on its menu icon opens the song menu.
 */
public interface MusicClickListener {

    void onClickToPlayMusic(int position);

    void onClickMenuClick(int position);
}
