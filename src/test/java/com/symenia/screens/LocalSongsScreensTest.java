/*
 * Drives the main screen through downloading a catalogue song from a tab's row menu and through
 * the local songs section that lists downloads, checking the files on disk and the store records
 * behind each screen. Each test starts from the screen the shared base class sets up, and acts
 * only through its helpers for drawer sections, row menus, dialog picks and searches.
 */
package com.symenia.screens;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.symenia.R;
import com.symenia.TestSupport;
import com.symenia.database.DatadbLoader;
import com.symenia.database.PlaylistSongModel;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance.ApplicationMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading a song from a song list's menu and the local songs section that lists the
 * downloaded songs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSongsScreensTest extends MainScreenTest {
    @Test
    public void aSongsMenuDownloadsItIntoTheMusicFolderOnlyOnce() throws Exception {
        TestSupport.server();
        // Both storage permissions are granted before the menu is used, since the download writes
        // into the shared music folder.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(ApplicationMusic.DIR_MUSIC, "301.mp3");
        // Removes a copy left behind earlier, so the byte comparison below can pass only if this
        // download wrote the file.
        file.delete();
        menu(page(0), 0);
        // Entry 0 of the row menu's dialog is the download.
        pick(0);
        // The download finishes off the main thread, so the test polls the store until it records
        // exactly one local song.
        TestSupport.waitUntil(() -> DatadbLoader.getInstance(main).getLocalSongs().size() == 1);
        // The saved file must match the served tone byte for byte, even though it is named with an
        // mp3 extension.
        assertArrayEquals(Files.readAllBytes(TONE.toPath()), Files.readAllBytes(file.toPath()));

        // Section 5 of the drawer is the local songs list, whose rows join title and artist with a
        // dash.
        open(5);
        RecyclerView local = (RecyclerView) main.findViewById(R.id.recyclerview_list);
        assertEquals(Collections.singletonList("Moonlight River - Sokha"), rows(local, R.id.list_title));

        // Asking for the same song again must show only the already-have-it toast and add no
        // second record.
        open(0);
        menu(page(0), 0);
        pick(0);
        assertEquals(main.getString(R.string.getfilealready), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatadbLoader.getInstance(main).getLocalSongs().size());
    }

    @Test
    public void localSongsSortFilterPlayGoToAPlaylistAndAreDeleted() throws Exception {
        File first = downloaded("301");
        File second = downloaded("302");
        // Only the second song gets media info, because it is the one tapped below and the media
        // player shadow needs info for a source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        open(5);
        RecyclerView local = (RecyclerView) main.findViewById(R.id.recyclerview_list);
        assertEquals(Arrays.asList("Rice Field Song - Dara", "Moonlight River - Sokha"), rows(local, R.id.list_title));
        assertEquals("8044", DatadbLoader.getInstance(main).getLocalSongs().get(0).getMusic_size());
        // Before sorting, rows come in the opposite order to the downloads; A-Z then orders them
        // by title.
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_az);
        assertEquals(Arrays.asList("Moonlight River - Sokha", "Rice Field Song - Dara"), rows(local, R.id.list_title));

        // A word that matches one title narrows the list to that row, so tapping row 0 plays it;
        // the empty query afterwards brings both rows back before the menu is used.
        search(main, "rice");
        assertEquals(Collections.singletonList("Rice Field Song - Dara"), rows(local, R.id.list_title));
        tapRow(local, 0);
        assertEquals("Rice Field Song - Dara", MusicPlayer.share().getCurrentMusicRM().getMusic_title());
        assertTrue(MusicPlayer.share().isPlaying());
        search(main, "");

        // The first pick opens the playlist choice; with no playlists yet, entry 0 of that dialog
        // leads to the naming dialog.
        menu(local, 0);
        pick(0);
        pick(0);
        name("Offline");
        PlaylistSongModel playlist = DatadbLoader.getInstance(main).getPlaylists(true).get(0);
        assertEquals("Offline", playlist.getName());
        assertEquals("Moonlight River - Sokha",
                DatadbLoader.getInstance(main).getPlaylistSong(String.valueOf(playlist.getId())).get(0).getMusic_title());

        // Row 0 is the first title in A-Z order, and menu entry 2 deletes it after confirmation,
        // removing both its row and its file.
        menu(local, 0);
        pick(2);
        confirm();
        assertEquals(Collections.singletonList("Rice Field Song - Dara"), rows(local, R.id.list_title));
        assertFalse(first.exists());
        assertTrue(second.exists());
    }
}
