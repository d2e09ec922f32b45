/*
 * Exercises the playlists section, which is drawer section 6, and the flow that adds a song from
 * the first catalogue tab's row menu to a playlist. A playlist row is then followed into its own
 * detail screen. Every step goes through the base class helpers, and checks read what the lists,
 * toasts and dialogs show.
 */
package com.symenia.screens;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;

import com.symenia.R;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.database.DatadbLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playlists section: making, renaming and deleting playlists, adding a song from a song
 * list's menu, and a playlist's own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsScreenTest extends MainScreenTest {

    @Test
    public void playlistsAreCreatedRenamedAndDeletedButNeedAName() {
        open(6);
        shadowOf(main).clickMenuItem(R.id.action_new_playlist);
        // An empty name is refused: the dialog that follows shows the error message, and no
        // playlist is created.
        name("");
        assertEquals(main.getString(R.string.errorPlaylistName),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(main).clickMenuItem(R.id.action_new_playlist);
        name("Road");
        shadowOf(main).clickMenuItem(R.id.action_new_playlist);
        name("Party");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview_list);
        assertEquals(Arrays.asList("Party", "Road"), rows(list, R.id.list_title));

        // Menu entry 0 renames a row through a naming dialog, while entry 1 deletes a row once it
        // is confirmed.
        menu(list, 1);
        pick(0);
        name("Trip");
        assertEquals(Arrays.asList("Party", "Trip"), rows(list, R.id.list_title));
        menu(list, 0);
        pick(1);
        confirm();
        assertEquals(Collections.singletonList("Trip"), rows(list, R.id.list_title));
    }

    @Test
    public void aSongIsAddedOnceOpenedInItsPlaylistAndRemoved() {
        DatadbLoader.getInstance(main).addPlaylists("Road");
        RecyclerView songs = page(0);
        // Entry 1 of the row menu opens the playlist choice, and entry 1 there picks the playlist
        // added above; repeating the same steps is refused with a different toast, so a song is
        // held only once.
        menu(songs, 0);
        pick(1);
        pick(1);
        assertEquals(main.getString(R.string.playlistsave), ShadowToast.getTextOfLatestToast());
        menu(songs, 0);
        pick(1);
        pick(1);
        assertEquals(main.getString(R.string.playlistsavealready), ShadowToast.getTextOfLatestToast());

        open(6);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview_list);
        // A playlist row's second text counts its songs.
        assertEquals(Collections.singletonList("1 Song"), rows(list, R.id.list_artist));
        tapRow(list, 0);
        // Tapping the row starts the detail screen, which follow builds from the intent that the
        // tap recorded.
        ListSongDetailsActivity playlist = follow(main, ListSongDetailsActivity.class);
        assertEquals("Road", ((CollapsingToolbarLayout) playlist.findViewById(R.id.collapsing_toolbar)).getTitle());
        RecyclerView inList = (RecyclerView) playlist.findViewById(R.id.recyclerview);
        assertEquals(Collections.singletonList("Moonlight River"), rows(inList, R.id.list_title));
        // In the detail screen, menu entry 1 removes the song after confirmation, which leaves the
        // list empty.
        menu(inList, 0);
        pick(1);
        confirm();
        assertEquals(Collections.emptyList(), rows(inList, R.id.list_title));
    }
}
