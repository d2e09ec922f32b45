package com.symenia.observablelib;

import com.symenia.models.AllMusicRM;

/**
 * What the music service tells the screen in front of it.
 */
public interface PlaybackListener {

    /** The song being played changed. */
    void updatedPlayer(AllMusicRM music);

    /** The lyric of the song being played. */
    void setLyricPlayer(String textLyric);

    /** A PlaybackStateCompat state: buffering, playing, paused or error. */
    void setState(int state);
}
