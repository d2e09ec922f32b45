/*
 * Gives the rest of the app one shared set of playback controls, and forwards each call to the
 * static MusicService held in mService. Every method first checks mService for null. When it is
 * null, the method does nothing or returns a fixed fallback: false, 0, -1, null, an empty
 * AllMusicRM or an empty list. Nothing in this class assigns mService, so controls have no effect
 * until it is set. playAllRealm also reports the chosen song's id through Utility.updateDataServer
 * before the service opens the list.
 */
package com.symenia.manager;

import com.symenia.models.AllMusicRM;
import com.symenia.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayer {

    public static MusicService mService = null;
    /**
     * volatile makes a fully built instance visible to other threads at once, which the lock-free
     * first check in share depends on.
     */
    private static volatile MusicPlayer Instance = null;

    /**
     * Creates the single instance lazily with double-checked locking. The first read skips the
     * lock once the instance exists. The second read inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static MusicPlayer share() {
        MusicPlayer localInstance = Instance;
        if (localInstance == null) {
            synchronized (MusicPlayer.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MusicPlayer();
                }
            }
        }
        return localInstance;
    }

    public void next() {
        if (mService != null)
            mService.playNextSong();
    }

    public void previous() {
        if (mService != null)
            mService.playPrevious();
    }

    /**
     * Decides between pause and start by asking the service whether it is playing. Any exception
     * from the service is swallowed, so the caller cannot tell whether the toggle happened.
     */
    public void playOrPause() {
        try {
            if (mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                } else {
                    mService.startPlay();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void pause() {
        try {
            if (mService != null)
                mService.pause();
        } catch (Exception ignored) {
        }
    }

    public boolean isPlaying() {
        if (mService != null) {
            return mService.isPlaying();
        }
        return false;
    }

    public void setShuffleMode(int mode) {
        if (mService != null) {
            mService.setShuffleMode(mode);
        }
    }

    public void setRepeatMode(int mode) {
        if (mService != null) {
            mService.setRepeatMode(mode);
        }
    }

    public String getSongLyric() {
        if (mService != null) {
            return mService.getLyricDataSong();
        }
        return null;
    }


    /**
     * Null or empty lists, or a missing service, make this a no-op. A negative index is clamped,
     * so -3 becomes 0, but callers must keep index below songs.size(). The server update runs
     * before the service opens the list.
     */
    public void playAllRealm(List<AllMusicRM> songs, int index) {
        if (songs != null && songs.size() != 0) {
            if (mService != null) {
                if (index < 0) index = 0;
                Utility.updateDataServer(MusicPreferance.ApplicationMusic.applicationContext, songs.get(index).getId());
                mService.openRealm(index, songs);
            }
        }
    }

    public void seekSong(int position) {
        if (mService != null) {
            mService.seek(position);
        }
    }

    public int position() {
        if (mService != null) {
            return mService.position();
        }
        return 0;
    }

    public int duration() {
        if (mService != null) {
            return mService.duration();
        }
        return 0;
    }

    public int getIndex() {
        if (mService != null)
            return mService.getPosition();
        else return 0;
    }

    /**
     * Returns -1 without a service, whereas the other numeric getters here fall back to 0.
     */
    public int getAudioSessionId() {
        if (mService != null) {
            return mService.getAudioSessionId();
        } else {
            return -1;
        }
    }

    /**
     * Without a service this returns a new empty AllMusicRM instead of null, so callers can still
     * call getters, which then return null.
     */
    public AllMusicRM getCurrentMusicRM() {
        if (mService != null) {
            return mService.getCurrentMusic();
        }
        return new AllMusicRM();
    }

    public List<AllMusicRM> getArrayListSong() {
        if (mService != null) {
            return mService.getSongArray();
        }
        return new ArrayList<>();
    }

}
