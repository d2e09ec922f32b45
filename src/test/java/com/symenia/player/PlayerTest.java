package com.symenia.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.TestSupport;
import com.symenia.activities.BaseActivity;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicService;
import com.symenia.uicomponent.PlayPauseView;
import com.symenia.utility.Utility;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback through the screens: a song list, the player panel and its bar, the queue sheet, the
 * lyric, the radio screen and the more-options menu, on the music service that the screens bind.
 * The store holds the stand-in server's catalogue; its songs all play tone.wav, whose length the
 * media player shadow is told (the device's part).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static final String SONG_URL = "http://songs.example/web/assets/music/tone.wav";
    static final int LENGTH = 60000;

    Application app;
    /** The service's media player, as the device made it. */
    ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_URL), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        bindService();
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/server/catalogue.json").toPath()), StandardCharsets.UTF_8));
        RealmDatabaseAll store = RealmDatabaseAll.getInstance(app);
        store.saveAllMusics(catalogue.getJSONArray("music"), "2019-04-06 09:00:00");
        store.saveAllAlbums(catalogue.getJSONArray("albums"), "2019-03-03 10:00:00");
        store.saveAllSingers(catalogue.getJSONArray("singers"), "2019-02-02 08:00:00");
        store.saveAllRadio(catalogue.getJSONArray("radios"), "2019-05-02 08:00:00");
        TestSupport.waitUntil(() -> RealmDatabaseAll.getInstance(app).getSongByID("301").getId() != null
                && RealmDatabaseAll.getInstance(app).getSingerBysingerID("202").getId() != null
                && RealmDatabaseAll.getInstance(app).getAlbumsByalbumID("103").getId() != null);
    }

    /** The device's part: a new service, handed to the screens that bind it. */
    MusicService bindService() {
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        return service;
    }

    /** Album 101's screen, as its row in the albums list opens it: songs 301 and 303. */
    ListSongDetailsActivity openAlbum() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "101");
        extras.putLong("tagfor", Utility.LoadDisplay.Albums.ordinal());
        extras.putString("albumname", "Sunday Vol 1");
        extras.putString("imagedisplay", "http://music.example/web/assets/images/music/album101.png");
        ListSongDetailsActivity screen = Robolectric.buildActivity(ListSongDetailsActivity.class,
                new Intent(app, ListSongDetailsActivity.class).putExtras(extras)).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestSupport.waitUntil(() -> MusicPlayer.mService != null && list.getAdapter().getItemCount() == 2);
        return screen;
    }

    static void tapRow(RecyclerView list, int row) throws Exception {
        TestSupport.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shownPlaying(BaseActivity screen) {
        return ((PlayPauseView) screen.findViewById(R.id.btn_play)).isSelected()
                && ((PlayPauseView) screen.findViewById(R.id.bottombar_play)).isSelected();
    }

    // ***** the jobs *****

    @Test
    public void tappingASongPlaysTheListFromIt() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 1);

        assertEquals("Remix Night - Sokha - Sunday Vol 1", text(screen, R.id.txt_playesongname));
        assertEquals("Sokha - Sunday Vol 1", text(screen, R.id.txt_songartistname));
        assertEquals("Remix Night", text(screen, R.id.txt_playesongname_slidetoptwo));
        assertTrue(MusicPlayer.share().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, BaseActivity.mMediaplayState);
        assertTrue(shownPlaying(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.PlayProgress).getVisibility());
        assertEquals(2, MusicPlayer.share().getArrayListSong().size());
        assertEquals(1, MusicPlayer.share().getIndex());
    }
}
