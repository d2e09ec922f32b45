package com.symenia.manager;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.PlaybackStateCompat;

import com.symenia.models.AllMusicRM;
import com.symenia.observablelib.PlaybackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the queue that MusicPlayer hands in, one song at a time, on a MediaPlayer created on the
 * main thread, so its callbacks and the listener calls below run on the main thread.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final IBinder musicBind = new MusicBinder();
    private final Random random = new Random();
    private MediaPlayer player;
    private PlaybackListener playbackListener;
    private List<AllMusicRM> songs = new ArrayList<>();
    private int songIndex = 0;
    // Calls that need a prepared player (start, seek, position) wait for onPrepared.
    private boolean prepared = false;
    private int shuffle, repeat;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The modes chosen before the last exit.
        shuffle = MusicPreferance.getShuffel(this);
        repeat = MusicPreferance.getRepeat(this);
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Keeps a copy of the list, so a screen that refills its own list later leaves the queue as
     * it was.
     */
    public void openRealm(int index, List<AllMusicRM> list) {
        songs = new ArrayList<>(list);
        songIndex = index;
        playSong();
    }

    /**
     * A radio item (music size "-1") holds its live URL, a downloaded song the path of its file in
     * the download folder, and any other song the file name on the server.
     */
    private String songUrl(AllMusicRM song) {
        String file = song.getMusic_files();
        if ("-1".equals(song.getMusic_size()) || file.startsWith(MusicPreferance.ApplicationMusic.DIR_MUSIC)) {
            return file;
        }
        return MusicPreferance.ApplicationMusic.httpsRest + "assets/music/" + file;
    }

    private void playSong() {
        AllMusicRM song = getCurrentMusic();
        prepared = false;
        player.reset();
        if (playbackListener != null) {
            playbackListener.updatedPlayer(song);
            playbackListener.setLyricPlayer(song.getLyric());
            playbackListener.setState(PlaybackStateCompat.STATE_BUFFERING);
        }
        try {
            player.setDataSource(songUrl(song));
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        startPlay();
    }

    /**
     * Repeat 1 plays the same song again, shuffle 1 another song at random, otherwise the next one;
     * after the last song of the list playback stops.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeat == 1) {
            playSong();
        } else if (shuffle == 1 || songIndex < songs.size() - 1) {
            playNextSong();
        } else if (playbackListener != null) {
            playbackListener.setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        if (playbackListener != null) playbackListener.setState(PlaybackStateCompat.STATE_ERROR);
        // Handled here, so MediaPlayer does not go on to onCompletion.
        return true;
    }

    /**
     * Once a song failed or nothing is prepared yet, starting opens the current song again.
     */
    public void startPlay() {
        if (songs.isEmpty()) return;
        if (!prepared) {
            playSong();
            return;
        }
        player.start();
        if (playbackListener != null) playbackListener.setState(PlaybackStateCompat.STATE_PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            if (playbackListener != null) playbackListener.setState(PlaybackStateCompat.STATE_PAUSED);
        } else if (!prepared && !songs.isEmpty()) {
            // A song still buffering is dropped, so it does not start once ready; play opens it again.
            player.reset();
            if (playbackListener != null) playbackListener.setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * In shuffle mode another song at random, otherwise the next one, from the last back to the
     * first.
     */
    public void playNextSong() {
        if (songs.isEmpty()) return;
        if (shuffle == 1 && songs.size() > 1) {
            int next = random.nextInt(songs.size() - 1);
            songIndex = next >= songIndex ? next + 1 : next;
        } else {
            songIndex = (songIndex + 1) % songs.size();
        }
        playSong();
    }

    public void playPrevious() {
        if (songs.isEmpty()) return;
        songIndex = (songIndex - 1 + songs.size()) % songs.size();
        playSong();
    }

    public void seek(int position) {
        if (prepared) player.seekTo(position);
    }

    public int position() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int duration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getPosition() {
        return songIndex;
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    /**
     * An empty model while the queue is empty, as MusicPlayer gives without a service.
     */
    public AllMusicRM getCurrentMusic() {
        return songs.isEmpty() ? new AllMusicRM() : songs.get(songIndex);
    }

    public List<AllMusicRM> getSongArray() {
        return songs;
    }

    public void setShuffleMode(int mode) {
        shuffle = mode;
        MusicPreferance.setShuffel(this, mode);
    }

    public void setRepeatMode(int mode) {
        repeat = mode;
        MusicPreferance.setRepeat(this, mode);
    }

    /**
     * The song's lyric: the address of its .lrc file, which LyricView reads.
     */
    public String getLyricDataSong() {
        return getCurrentMusic().getLyric();
    }
}
