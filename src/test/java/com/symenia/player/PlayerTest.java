/*
 * Drives playback end to end under Robolectric. setUp resets the app, starts the test server,
 * tells the media player shadow that tone.wav lasts 60000 ms, hooks each newly created player
 * shadow into `player`, binds the service and fills the store, in that order. The create listener
 * must be in place before the service builds its player. The helpers lay out list rows, click
 * views and move the paused main looper's clock, so that prepare, progress and completion
 * callbacks run when a test asks for them. Assertions read MusicPlayer.share(),
 * BaseActivity.mMediaplayState and the visible views.
 */
package com.symenia.player;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.TestSupport;
import com.symenia.activities.BaseActivity;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.activities.MainActivity;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.helper.AlarmReciever;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicService;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;
import com.symenia.uicomponent.ListSongBottomSheetDialog;
import com.symenia.uicomponent.PlayPauseView;
import com.symenia.uicomponent.Slider;
import com.symenia.utility.LyricView;
import com.symenia.utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

    /**
     * Every catalogue song and station resolves to this one URL, so a single media-info
     * registration in setUp covers them all; a data source the shadow has no info for cannot be
     * prepared.
     */
    static final String SONG_URL = "http://songs.example/web/assets/music/tone.wav";
    /**
     * Length in milliseconds: 60000 is shown as "01:00", and half of it, 30000, is where the
     * slider's middle seeks to.
     */
    static final int LENGTH = 60000;

    Application app;
    /**
     * Replaced when a test simulates a restart, so the teardown call and the audio-session check
     * use whichever service is bound now.
     */
    MusicService service;
    /** The service's media player, as the device made it. */
    ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // Order matters: the app and the server come up before the service is bound, and the store
        // is filled only after binding.
        TestSupport.resetApp();
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // MediaInfo(LENGTH, 0) gives a 60 s song that prepares with no delay; tests that need
        // buffering or failures register their own info for the same URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_URL), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        // The listener overwrites `player` on every creation, so it always refers to the most
        // recently created MediaPlayer, whichever song that was.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        service = TestSupport.bindService();
        TestSupport.fillStore();
    }

    /** Album 101's screen, as its row in the albums list opens it: songs 301 and 303. */
    ListSongDetailsActivity openAlbum() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "101");
        // The screen reads the kind of list as a long holding the enum's ordinal, not as its name.
        extras.putLong("tagfor", Utility.LoadDisplay.Albums.ordinal());
        extras.putString("albumname", "Sunday Vol 1");
        extras.putString("imagedisplay", "http://music.example/web/assets/images/music/album101.png");
        ListSongDetailsActivity screen = Robolectric.buildActivity(ListSongDetailsActivity.class,
                new Intent(app, ListSongDetailsActivity.class).putExtras(extras)).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Loading is asynchronous, so the test polls until the service is connected and both album
        // songs are in the adapter; a test that touched rows earlier would find none.
        TestSupport.waitUntil(() -> MusicPlayer.mService != null && list.getAdapter().getItemCount() == 2);
        return screen;
    }

    /** The list's row, once the list has laid it out. */
    static View row(RecyclerView list, int row) throws Exception {
        // A RecyclerView creates no view holders until it is measured and laid out, so each poll
        // forces a 480x800 pass and then asks for the holder again.
        TestSupport.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static void tapRow(RecyclerView list, int row) throws Exception {
        row(list, row).performClick();
        idle();
    }

    static void idle() {
        // Runs only what is already due on the main looper; delayed posts stay queued until
        // `advance` moves the clock past them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(int ms) {
        // Moves the paused looper's clock forward by `ms` and runs every post that falls due on
        // the way, which includes progress ticks, prepare delays and song completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(BaseActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(BaseActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; only the action and the
        // position matter to the views tested here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Runs the song on to its end and a moment past it. */
    static void playToEnd() {
        // Advances by the remaining time plus 10 ms. For example, at position 2500 of 60000 it
        // advances 57510 ms, so completion fires even if the clock lands just short of the exact
        // end.
        advance(MusicPlayer.share().duration() - MusicPlayer.share().position() + 10);
    }

    static String title(BaseActivity screen) {
        return text(screen, R.id.txt_playesongname_slidetoptwo);
    }

    /** The more-options menu of the player panel, as its icon opens it. */
    static ListView options(BaseActivity screen) {
        click(screen, R.id.bottombar_moreicon);
        // The options dialog is a plain item list, so its content view is the ListView whose items
        // the tests click by position.
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    static boolean shownPlaying(BaseActivity screen) {
        // Both play buttons, the panel's and the bar's, must be selected; if either one is out of
        // step, this reports not playing.
        return ((PlayPauseView) screen.findViewById(R.id.btn_play)).isSelected()
                && ((PlayPauseView) screen.findViewById(R.id.bottombar_play)).isSelected();
    }

    // ***** the jobs *****

    @Test
    public void tappingASongPlaysTheListFromIt() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        // Row 1 is Remix Night; the whole two-song album becomes the queue with index 1, which the
        // last two assertions check.
        tapRow(screen.findViewById(R.id.recyclerview), 1);

        assertEquals("Remix Night - Sokha - Sunday Vol 1", text(screen, R.id.txt_playesongname));
        assertEquals("Sokha - Sunday Vol 1", text(screen, R.id.txt_songartistname));
        assertEquals("Remix Night", text(screen, R.id.txt_playesongname_slidetoptwo));
        assertTrue(MusicPlayer.share().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, BaseActivity.mMediaplayState);
        assertTrue(shownPlaying(screen));
        // The progress spinner is gone once the source is prepared, because the shadow prepares
        // with no delay.
        assertEquals(View.GONE, screen.findViewById(R.id.PlayProgress).getVisibility());
        assertEquals(2, MusicPlayer.share().getArrayListSong().size());
        assertEquals(1, MusicPlayer.share().getIndex());
    }

    @Test
    public void barAndPanelControlsTheSliderSeeksAndTheTimesFollow() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);

        click(screen, R.id.btn_play);
        assertFalse(MusicPlayer.share().isPlaying());
        assertFalse(shownPlaying(screen));
        click(screen, R.id.bottombar_play);
        assertTrue(MusicPlayer.share().isPlaying());
        assertTrue(shownPlaying(screen));

        // The queue holds two songs, so moving forward and backward wraps: from Moonlight River
        // (0) to Remix Night (1), back to index 0, and so on, through both the bar's and the
        // panel's buttons.
        click(screen, R.id.btn_forward_bar);
        assertEquals("Remix Night", title(screen));
        click(screen, R.id.btn_forward);
        assertEquals("Moonlight River", title(screen));
        click(screen, R.id.btn_backward);
        assertEquals("Remix Night", title(screen));
        click(screen, R.id.btn_backward_bar);
        assertEquals("Moonlight River", title(screen));
        assertTrue(MusicPlayer.share().isPlaying());

        advance(2500);
        // 2500 ms shows as "00:02", so the label truncates to whole seconds.
        assertEquals("00:02", text(screen, R.id.slidepanel_time_progress));
        assertEquals("01:00", text(screen, R.id.slidepanel_time_total));

        // a drag on the slider that lifts at its middle
        Slider slider = screen.findViewById(R.id.audio_progress_control);
        // The slider is laid out 420 px wide, so lifting at x = 210 is half of 60000 = 30000. The
        // move to 300 does not decide the seek; the lift position does.
        slider.layout(0, 0, 420, 40);
        touch(slider, MotionEvent.ACTION_DOWN, 100, 20);
        touch(slider, MotionEvent.ACTION_MOVE, 300, 20);
        touch(slider, MotionEvent.ACTION_UP, 210, 20);
        idle();
        assertEquals(30000, MusicPlayer.share().position());
        // The elapsed-time label changes only on the next progress tick, so the clock moves 200 ms
        // before it is read.
        advance(200);
        assertEquals("00:30", text(screen, R.id.slidepanel_time_progress));
    }

    @Test
    public void playModeCyclesRulesTheSongsEndAndSurvivesARestart() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);

        // First press: when Moonlight River ends, it plays again and keeps playing.
        click(screen, R.id.btn_playmode);
        assertEquals("\u179f\u17d2\u178f\u17b6\u1794\u17cb\u178f\u17c2\u1798\u17bd\u1799\u1794\u1791", ShadowToast.getTextOfLatestToast());
        playToEnd();
        assertEquals("Moonlight River", title(screen));
        assertTrue(MusicPlayer.share().isPlaying());

        // Second press: the ended song gives way to the other one, Remix Night; this is the
        // shuffle mode the restart below reads back.
        click(screen, R.id.btn_playmode);
        assertEquals("\u179f\u17d2\u178f\u17b6\u1794\u17cb\u1786\u17d2\u179b\u17b6\u179f\u17cb", ShadowToast.getTextOfLatestToast());
        playToEnd();
        assertEquals("Remix Night", title(screen));

        // the app starts again: a new service and a new screen read the shuffle mode back
        service.onDestroy();
        TestSupport.resetApp();
        service = TestSupport.bindService();
        screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 1);
        playToEnd();
        // without shuffle the last song would stop here
        assertEquals("Moonlight River", title(screen));
        assertTrue(MusicPlayer.share().isPlaying());
        // The third press completes the cycle and clears both stored flags, so the order runs from
        // none, to the repeating mode, to shuffle, and back to none.
        click(screen, R.id.btn_playmode);
        assertEquals("\u179f\u17d2\u178f\u17b6\u1794\u17cb\u1791\u17b6\u17c6\u1784\u17a2\u179f\u17cb", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MusicPreferance.getShuffel(app));
        assertEquals(0, MusicPreferance.getRepeat(app));
    }

    @Test
    public void queueSheetListsTheQueueAndPlaysATappedRow() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);

        click(screen, R.id.btn_playlist);
        ListSongBottomSheetDialog sheet = (ListSongBottomSheetDialog)
                screen.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        RecyclerView rows = sheet.getView().findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sokha - Sunday Vol 1", ((TextView) row(rows, 0).findViewById(R.id.list_artist)).getText().toString());
        // The visualizer shows only on the row of the song now playing, index 0.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.visualizer).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.visualizer).getVisibility());
        tapRow(rows, 1);
        assertEquals("Remix Night", title(screen));
        assertEquals(1, MusicPlayer.share().getIndex());
        assertTrue(MusicPlayer.share().isPlaying());
        // Tapping a row both plays that song and removes the sheet.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void lyricShowsFollowsThePositionAndATappedLineSeeks() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);
        View icon = screen.findViewById(R.id.bottombar_img_lyrics);
        LyricView lyric = screen.findViewById(R.id.lyric_view);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(screen, R.id.bottombar_img_lyrics);
        assertEquals(View.VISIBLE, lyric.getVisibility());
        lyric.performClick();

        // past 00:00.80 the last line is current; the one above it begins at 00:00.40
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // One lyric row is 16sp of text plus 15dp of spacing, so a touch one row above the middle
        // lands on the line before the current one.
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics)
                + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
        advance(900);
        // The lyric view may need further ticks before its lines are ready, so each round moves
        // the clock 50 ms and taps again, until the seek pulls the position back below 800.
        TestSupport.waitUntil(() -> {
            advance(50);
            touch(lyric, MotionEvent.ACTION_DOWN, 10, lyric.getHeight() / 2f - lineHeight);
            touch(lyric, MotionEvent.ACTION_UP, 10, lyric.getHeight() / 2f - lineHeight);
            idle();
            return MusicPlayer.share().position() < 800;
        });
        // The tap seeks to 00:00.40; the 50 ms tolerance accepts anything from 400 to 500 once the
        // clock has run on after the seek.
        assertEquals(450, MusicPlayer.share().position(), 50);

        click(screen, R.id.btn_forward);
        // After moving to the next song, both the lyric icon and the lyric view are GONE.
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, lyric.getVisibility());
    }

    @Test
    public void aStationFromTheRadioScreenPlaysItsLiveUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView drawer = main.findViewById(R.id.drawer_list);
        // Drawer position 4 (with id 4) opens the radio section; the null view suffices for
        // ListView's click dispatch.
        drawer.performItemClick(null, 4, 4);
        idle();
        RecyclerView grid = main.findViewById(R.id.recyclerview_grid);
        TestSupport.waitUntil(() -> MusicPlayer.mService != null && grid.getAdapter().getItemCount() == 2);
        tapRow(grid, 0);

        // The station's name is read from its grid row, so the expected panel title does not
        // hard-code which station sorts first.
        String station = ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line1)).getText().toString();
        assertEquals(station + " - Radio Khmer Live", text(main, R.id.txt_playesongname));
        // The station's live URL is the same tone URL, so the data source captured from the newest
        // player must equal it.
        assertEquals(DataSource.toDataSource(SONG_URL), player.getDataSource());
        assertTrue(MusicPlayer.share().isPlaying());
        assertTrue(shownPlaying(main));
    }

    @Test
    public void moreOptionsOpenTheEqualizerAndSetASleepTimer() throws Exception {
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);

        // Menu item 2 starts the system effects panel for the service's own audio session.
        options(screen).performItemClick(null, 2, 2);
        Intent effects = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, effects.getAction());
        assertEquals(service.getAudioSessionId(), effects.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
        // a device without an equalizer
        shadowOf(app).checkActivities(true);
        options(screen).performItemClick(null, 2, 2);
        assertEquals("Equalizer not found", ShadowToast.getTextOfLatestToast());

        options(screen).performItemClick(null, 3, 3);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 23:45 and pressing the positive button schedules an alarm whose trigger falls at
        // that hour and minute.
        picker.updateTime(23, 45);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        String timer = "\u1780\u17c6\u178e\u178f\u17cb\u1796\u17c1\u179b\u1794\u17b7\u1791";
        // While a timer is set, menu item 3 adds the chosen time in 12-hour form to its label.
        assertEquals(timer + ": 11:45 PM", options(screen).getAdapter().getItem(3));

        assertTrue(MusicPlayer.share().isPlaying());
        // Firing the alarm's PendingIntent pauses playback, clears both play buttons and resets
        // the label to the bare text.
        alarm.operation.send();
        idle();
        assertFalse(MusicPlayer.share().isPlaying());
        assertFalse(shownPlaying(screen));
        assertEquals(timer, options(screen).getAdapter().getItem(3));

        // a time already past today is taken for tomorrow
        Calendar past = Calendar.getInstance();
        // A time one minute ago has already passed today, so it must be moved to a later trigger
        // rather than fire at once.
        past.add(Calendar.MINUTE, -1);
        options(screen).performItemClick(null, 3, 3);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        long trigger = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime;
        assertTrue(trigger > System.currentTimeMillis());
    }

    // ***** the rules underneath *****

    static AllMusicRM song(String id, String file, String size) {
        // Only id, file and size are set; the tests rely on these three to decide where a song
        // plays from.
        AllMusicRM song = new AllMusicRM();
        song.setId(id);
        song.setMusic_files(file);
        song.setMusic_size(size);
        return song;
    }

    @Test
    public void eachKindOfSongPlaysFromItsOwnPlace() throws Exception {
        String live = "http://radio.example/live";
        // A local file path under the app's music folder, named after the song id, with a size of
        // 8044, while the live entry carries a size of -1.
        String file = MusicPreferance.ApplicationMusic.DIR_MUSIC + File.separator + "301.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        List<AllMusicRM> list = Arrays.asList(RealmDatabaseAll.getInstance(app).getSongByID("301"),
                song("301", file, "8044"), song("401", live, "-1"));

        // Starts the queue at index 0. Entry 0 is the store's copy of song 301, which plays from
        // its URL even though entry 1, with the same id, points at a local file.
        service.openRealm(0, list);
        List<DataSource> played = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Runs the queued prepare before the state is checked, once for each of the three
            // songs in turn.
            idle();
            assertTrue(service.isPlaying());
            played.add(player.getDataSource());
            service.playNextSong();
        }
        assertEquals(Arrays.asList(DataSource.toDataSource(SONG_URL), DataSource.toDataSource(file),
                DataSource.toDataSource(live)), played);
    }

    @Test
    public void aFailingSourceShowsTheErrorStopsThereAndPlayOpensTheSongAgain() throws Exception {
        // Setting the data source now throws an IOException, so the first tap ends in the error
        // state instead of playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SONG_URL), new IOException("offline"));
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);
        assertEquals(PlaybackStateCompat.STATE_ERROR, BaseActivity.mMediaplayState);
        assertFalse(MusicPlayer.share().isPlaying());
        assertFalse(shownPlaying(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.PlayProgress).getVisibility());
        // The bar's play button stays enabled after the error, so the user can try again.
        assertTrue(screen.findViewById(R.id.bottombar_play).isEnabled());

        // the source is back, but fails again a second into the song
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(LENGTH, 0);
        // The source prepares, plays, then reports an unknown error 1000 ms in; advancing 1500 ms
        // passes that point.
        failing.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_URL), failing);
        click(screen, R.id.bottombar_play);
        assertTrue(MusicPlayer.share().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, BaseActivity.mMediaplayState);
        advance(1500);
        assertEquals(PlaybackStateCompat.STATE_ERROR, BaseActivity.mMediaplayState);
        // An error keeps the queue on the same song; unlike a normal end, it does not move on to
        // the next song.
        assertEquals("Moonlight River", title(screen));
        assertFalse(MusicPlayer.share().isPlaying());
    }

    @Test
    public void theEndOfASongFollowsTheModeToTheEndOfTheList() throws Exception {
        // no mode: on to the next song, and after the last one playback stops
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);
        // With no mode set, song 0's end goes on to song 1, and song 1's end leaves the title in
        // place, paused, with both buttons cleared.
        playToEnd();
        assertEquals("Remix Night", title(screen));
        assertTrue(MusicPlayer.share().isPlaying());
        playToEnd();
        assertEquals("Remix Night", title(screen));
        assertFalse(MusicPlayer.share().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, BaseActivity.mMediaplayState);
        assertFalse(shownPlaying(screen));

        // shuffle: never the song that just ended, and never off the list
        List<AllMusicRM> five = new ArrayList<>();
        for (String id : new String[]{"301", "302", "303", "304", "305"}) five.add(RealmDatabaseAll.getInstance(app).getSongByID(id));
        // Shuffle is set before playAllRealm, and the start is index 4, the last song, so a plain
        // run would stop after one end.
        MusicPlayer.share().setShuffleMode(1);
        MusicPlayer.share().playAllRealm(five, 4);
        idle();
        // Twenty song ends in a row: each must land on an index different from the one that just
        // ended and keep playing.
        for (int i = 0; i < 20; i++) {
            int before = MusicPlayer.share().getIndex();
            playToEnd();
            assertNotEquals(before, MusicPlayer.share().getIndex());
            assertTrue(MusicPlayer.share().isPlaying());
        }
    }

    @Test
    public void theSleepTimerAlsoStopsASongStillBuffering() throws Exception {
        // The second MediaInfo argument delays preparation by 2000 ms, so the sleep broadcast
        // arrives while the song is still buffering.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_URL), new ShadowMediaPlayer.MediaInfo(LENGTH, 2000));
        ListSongDetailsActivity screen = openAlbum();
        tapRow(screen.findViewById(R.id.recyclerview), 0);
        app.sendBroadcast(new Intent(app, AlarmReciever.class));
        idle();
        // By 3000 ms the prepare has long finished, yet playback must not have started.
        advance(3000);
        assertFalse(MusicPlayer.share().isPlaying());
        assertFalse(shownPlaying(screen));
        click(screen, R.id.bottombar_play);
        // Pressing play prepares the song again, with the same 2000 ms delay, so 2100 ms is enough
        // for it to be playing.
        advance(2100);
        assertTrue(MusicPlayer.share().isPlaying());
    }

    @Test
    public void aLyricLineMayCarrySeveralTimes() throws Exception {
        File lrc = new File(app.getFilesDir(), "song.lrc");
        // The [ti:] tag is not a timed line. The first timed line carries two times, so after
        // sorting the lines are 1000 chorus, 2500 verse and 3000 chorus.
        Files.write(lrc.toPath(), "[ti:Song]\n[00:01.00][00:03.00]chorus\n[00:02.50]verse\n".getBytes(StandardCharsets.UTF_8));
        LyricView view = new LyricView(app, null);
        view.layout(0, 0, 400, 400);
        view.setPlayable(true);
        view.setTouchable(true);
        List<String> heard = new ArrayList<>();
        view.setOnPlayerClickListener((time, line) -> heard.add(time + " " + line));
        view.setLyricFile(lrc.getPath(), "UTF-8");
        // Polls until a tap is heard, so the check does not depend on when the file's lines become
        // available; at 3200 the current line is 3000 chorus, which sits at the view's middle, y =
        // 200.
        TestSupport.waitUntil(() -> {
            view.setCurrentTimeMillis(3200);
            touch(view, MotionEvent.ACTION_UP, 10, 200);
            return !heard.isEmpty();
        });
        // With no line spacing and 20sp text, one row is exactly `line` px, so touches one and two
        // rows up land on 2500 verse and then 1000 chorus.
        view.setLineSpace(0);
        view.setTextSize(20);
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, view.getResources().getDisplayMetrics());
        touch(view, MotionEvent.ACTION_UP, 10, 200 - line);
        touch(view, MotionEvent.ACTION_UP, 10, 200 - 2 * line);
        assertEquals(Arrays.asList("3000 chorus", "2500 verse", "1000 chorus"), heard);
    }
}
