/*
 * Checks each catalogue section the main screen opens, using helpers inherited from
 * MainScreenTest: open a section by index, switch tabs, read the row texts, type a search and
 * follow the activity that was started. Expected rows come from the store the shared setup fills.
 * Where a row or button starts playback, assertPlaying checks the current song's title through
 * MusicPlayer.share().
 */
package com.symenia.screens;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.symenia.R;
import com.symenia.activities.ListAlbumsActivity;
import com.symenia.activities.ListSongDetailsActivity;
import com.symenia.activities.SearchActivity;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue's screens: the song tabs, albums, singers, productions, radio and the song
 * search, each listing what the store holds (the stand-in server's catalogue).
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest extends MainScreenTest {

    private static void assertPlaying(String title) {
        // Lets the queued play request run first, so that the current song and the playing flag
        // have been updated before they are read.
        idle();
        assertEquals(title, MusicPlayer.share().getCurrentMusicRM().getMusic_title());
        assertTrue(MusicPlayer.share().isPlaying());
    }

    @Test
    public void songTabsListTheirSongsAndARowsMenuOffersDownloadPlaylistAndTimer() {
        // Expected titles per song tab, in index order; tab 1 lists all five songs, and the other
        // tabs list a subset.
        String[][] tabs = {{"Moonlight River"},
                {"Rice Field Song", "Moonlight River", "Remix Night", "Wedding Blessing", "Requested Tune"},
                {"Requested Tune", "Rice Field Song"}, {"Wedding Blessing"}, {"Requested Tune"}, {"Remix Night"}};
        RecyclerView list = null;
        for (int i = 0; i < tabs.length; i++) {
            list = page(i);
            assertEquals("tab " + i, Arrays.asList(tabs[i]), rows(list, R.id.list_title));
        }
        // After the loop, `list` is the last tab's list; the first row's menu button opens the
        // three entries checked below.
        list.getChildAt(0).findViewById(R.id.buttonImage).performClick();
        assertEquals(Arrays.asList(main.getString(R.string.local_song), main.getString(R.string.add_playlist),
                DialogManager.timerString), entries());
    }

    @Test
    public void albumsAndSingersListByTabFilterAsTypedAndOpenTheirSongs() {
        open(1);
        RecyclerView albums = page(0);
        assertEquals(Arrays.asList("Sunday Vol 1", "Mekong Classics", "Sunday Vol 0"), rows(albums, R.id.line1));
        assertEquals(Collections.singletonList("Sunday Vol 1"), rows(page(1), R.id.line1));
        // Switches back to tab 0 before typing, so the filter is applied to the albums list being
        // read.
        page(0);
        search(main, "vol");
        // The album filter ignores case: "vol" matches both Sunday albums but not Mekong Classics.
        assertEquals(Arrays.asList("Sunday Vol 1", "Sunday Vol 0"), rows(albums, R.id.line1));
        tapRow(albums, 0);
        ListSongDetailsActivity album = follow(main, ListSongDetailsActivity.class);
        RecyclerView songs = (RecyclerView) album.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Moonlight River", "Remix Night"), rows(songs, R.id.list_title));
        search(album, "remix");
        assertEquals(Collections.singletonList("Remix Night"), rows(songs, R.id.list_title));
        // The play-all button starts with Moonlight River, although the filter shows only Remix
        // Night, so it plays the album's unfiltered list.
        album.findViewById(R.id.fab_button).performClick();
        assertPlaying("Moonlight River");

        open(2);
        RecyclerView singers = page(0);
        assertEquals(Collections.singletonList("Sokha"), rows(singers, R.id.line1));
        assertEquals(Collections.singletonList("Dara"), rows(page(1), R.id.line1));
        // The filter acts on tab 1: "da" keeps Dara, and "so" leaves the tab empty because Sokha
        // is listed only on tab 0.
        search(main, "da");
        assertEquals(Collections.singletonList("Dara"), rows(page(1), R.id.line1));
        search(main, "so");
        assertEquals(Collections.emptyList(), rows(page(1), R.id.line1));
        tapRow(page(0), 0);
        ListSongDetailsActivity singer = follow(main, ListSongDetailsActivity.class);
        assertEquals(Arrays.asList("Moonlight River", "Remix Night", "Requested Tune"),
                rows((RecyclerView) singer.findViewById(R.id.recyclerview), R.id.list_title));
    }

    @Test
    public void productionsSortFilterAndOpenTheirAlbumsAndSongs() {
        open(3);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerview_grid);
        assertEquals(Arrays.asList("Sunday Production", "Mekong Records"), rows(grid, R.id.line1));
        // Sorting A to Z reverses the default order of the two productions.
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_az);
        assertEquals(Arrays.asList("Mekong Records", "Sunday Production"), rows(grid, R.id.line1));
        search(main, "sun");
        assertEquals(Collections.singletonList("Sunday Production"), rows(grid, R.id.line1));
        tapRow(grid, 0);
        ListAlbumsActivity production = follow(main, ListAlbumsActivity.class);
        RecyclerView albums = (RecyclerView) production.findViewById(R.id.recyclerview_grid);
        assertEquals(Arrays.asList("Sunday Vol 1", "Sunday Vol 0"), rows(albums, R.id.line1));
        // "0" matches only Sunday Vol 0 among the production's two albums.
        search(production, "0");
        assertEquals(Collections.singletonList("Sunday Vol 0"), rows(albums, R.id.line1));
        tapRow(albums, 0);
        ListSongDetailsActivity album = follow(production, ListSongDetailsActivity.class);
        assertEquals(Collections.singletonList("Wedding Blessing"),
                rows((RecyclerView) album.findViewById(R.id.recyclerview), R.id.list_title));
    }

    @Test
    public void radiosSortFilterAndPlayTheTappedStation() {
        open(4);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerview_grid);
        assertEquals(Arrays.asList("Lotus Radio", "River FM"), rows(grid, R.id.line1));
        // The same sort and search handling applies to the radio grid.
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_az);
        assertEquals(Arrays.asList("River FM", "Lotus Radio"), rows(grid, R.id.line1));
        search(main, "lotus");
        assertEquals(Collections.singletonList("Lotus Radio"), rows(grid, R.id.line1));
        tapRow(grid, 0);
        // The station's name becomes the current song's title, so it is checked like any other
        // song.
        assertPlaying("Lotus Radio");
    }

    @Test
    public void searchFindsSongsByTitleAsTypedAndPlaysTheTappedOne() {
        shadowOf(main).clickMenuItem(R.id.action_searchbutton);
        SearchActivity screen = follow(main, SearchActivity.class);
        SearchView field = (SearchView) screen.findViewById(R.id.search_view);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview_list);
        // The second argument, false, changes the query without submitting it, so the list must
        // update as each query is typed.
        field.setQuery("Re", false);
        assertEquals(Arrays.asList("Remix Night", "Requested Tune"), rows(list, R.id.list_title));
        // as the store matches titles: with the case typed, and only shown songs
        field.setQuery("river", false);
        assertEquals(Collections.emptyList(), rows(list, R.id.list_title));
        field.setQuery("Hidden", false);
        assertEquals(Collections.emptyList(), rows(list, R.id.list_title));
        field.setQuery("Re", false);
        // Row 1 of the "Re" results is Requested Tune, the second title in the order shown above.
        tapRow(list, 1);
        assertPlaying("Requested Tune");
    }
}
