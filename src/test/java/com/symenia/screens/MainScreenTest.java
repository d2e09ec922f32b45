package com.symenia.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.TestSupport;
import com.symenia.activities.MainActivity;
import com.symenia.database.DatadbLoader;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.MusicPreferance.ApplicationMusic;
import com.symenia.models.AllMusicRM;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test on the main screen, with the music service bound and the store holding the
 * stand-in server's catalogue, and does what a user does there: open a drawer section, read a
 * list's rows, type in the toolbar's search, pick a dialog's entry.
 */
@Config(qualifiers = "h1600dp")
abstract class MainScreenTest {
    static final String SONG_URL = "http://songs.example/web/assets/music/tone.wav";

    MainActivity main;

    static final File TONE = new File("stubs/server/assets/music/tone.wav");

    /** A song as the download task leaves it: its file in the music folder, recorded. */
    File downloaded(String id) throws Exception {
        File file = new File(ApplicationMusic.DIR_MUSIC, id + ".mp3");
        file.getParentFile().mkdirs();
        Files.copy(TONE.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AllMusicRM song = RealmDatabaseAll.getInstance(main).getSongByID(id);
        DatadbLoader.getInstance(main).saveMusicDownload(song, file.getPath());
        return file;
    }

    @Before
    public void startMainScreen() throws Exception {
        TestSupport.resetApp();
        TestSupport.bindService();
        TestSupport.fillStore();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
    }

    /** Opens the drawer with the section's menu button and picks the section. */
    void open(int section) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, section, section);
        idle();
    }

    /** The list on page i of the section's tabs. */
    RecyclerView page(int i) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(i);
        idle();
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                .getView().findViewById(R.id.recyclerview_list);
    }

    /** A screen that the last tap started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, next).setup().visible().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text that each shown row of the list holds in the view textId. */
    static List<String> rows(RecyclerView list, int textId) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void tapRow(RecyclerView list, int row) {
        idle();
        list.getChildAt(row).performClick();
        idle();
    }

    /** Opens the menu of the list's row. */
    static void menu(RecyclerView list, int row) {
        idle();
        list.getChildAt(row).findViewById(R.id.buttonImage).performClick();
        idle();
    }

    /** Types into the search field of the screen's toolbar. */
    static void search(Activity screen, String text) {
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_searchview).getActionView()).setQuery(text, false);
        idle();
    }

    /** Picks an entry of the list that the latest dialog shows. */
    static void pick(int entry) {
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.performItemClick(null, entry, entry);
        idle();
    }

    /** The entries of the list that the latest dialog shows. */
    static List<String> entries() {
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts.add(list.getAdapter().getItem(i).toString());
        return texts;
    }

    /** Names the playlist in the latest dialog and confirms. */
    static void name(String text) {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editTextPlaylistName)).setText(text);
        confirm();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
