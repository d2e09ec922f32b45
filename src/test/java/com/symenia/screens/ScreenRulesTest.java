/*
 * Checks list rules that several drawer sections share. A chosen order must survive a search being
 * typed and cleared, and a tab must drop its rows when the store deletes their songs. A row menu
 * opened on a filtered list must also act on the filtered row, not on the row at that position in
 * the full list.
 */
package com.symenia.screens;

import android.support.v7.widget.RecyclerView;

import com.symenia.R;
import com.symenia.database.DatadbLoader;
import com.symenia.database.PlaylistSongModel;
import com.symenia.database.RealmDatabaseAll;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the sections' lists rest on: the chosen order, which row a menu acts on, and rows whose
 * songs are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest extends MainScreenTest {

    /** The section's rows after sorting A-Z, searching, and clearing the search. */
    private java.util.List<String> sortedAzThenSearched(int section, String word, int text) {
        open(section);
        shadowOf(main).clickMenuItem(R.id.menu_sort_by_az);
        search(main, word);
        search(main, "");
        // Only the playlists section (6) uses a plain list; sections 3 and 4 show grids, so the
        // view id is chosen per section.
        int list = section == 6 ? R.id.recyclerview_list : R.id.recyclerview_grid;
        return rows((RecyclerView) main.findViewById(list), text);
    }

    @Test
    public void theChosenOrderStaysWhenTheSearchIsCleared() {
        // Each search word matches one row, so the filter really changes the list before it is
        // cleared; the expected lists are the orders the sort left.
        assertEquals(Arrays.asList("Mekong Records", "Sunday Production"), sortedAzThenSearched(3, "sun", R.id.line1));
        assertEquals(Arrays.asList("River FM", "Lotus Radio"), sortedAzThenSearched(4, "lotus", R.id.line1));
        // Playlists are added straight to the store before section 6 is opened, so the screen
        // loads them.
        DatadbLoader.getInstance(main).addPlaylists("Road");
        DatadbLoader.getInstance(main).addPlaylists("Party");
        assertEquals(Arrays.asList("Road", "Party"), sortedAzThenSearched(6, "party", R.id.list_title));
    }

    @Test
    public void aSongTabWhoseSongsAreGoneShowsNoRows() throws Exception {
        RecyclerView wedding = page(3);
        assertEquals(Collections.singletonList("Wedding Blessing"), rows(wedding, R.id.list_title));
        // The deletion list marks song 304 removed, and the list view that is already shown must
        // then show no rows without the tab being reopened.
        RealmDatabaseAll.getInstance(main).deleteDataBase(new JSONArray("[{\"music_id\":\"304\",\"albums_id\":\"\","
                + "\"production_id\":\"\",\"singer_id\":\"\",\"status_delete\":\"1\"}]"), "2019-06-01 00:00:00");
        assertEquals(Collections.emptyList(), rows(wedding, R.id.list_title));
    }

    @Test
    public void aRowsMenuAfterASearchActsOnTheRowFound() throws Exception {
        File moonlight = downloaded("301");
        File rice = downloaded("302");
        open(5);
        // With the search showing only one song, row 0 is that song and not row 0 of the full
        // list; deleting it must leave the other record and its file.
        search(main, "moon");
        menu((RecyclerView) main.findViewById(R.id.recyclerview_list), 0);
        pick(2);
        confirm();
        assertEquals("Rice Field Song - Dara", DatadbLoader.getInstance(main).getLocalSongs().get(0).getMusic_title());
        assertFalse(moonlight.exists());
        assertTrue(rice.exists());

        DatadbLoader.getInstance(main).addPlaylists("Road");
        DatadbLoader.getInstance(main).addPlaylists("Party");
        open(6);
        // The same rule for playlists: after filtering to one, menu entry 1 deletes it after
        // confirmation, and only the other playlist remains.
        search(main, "road");
        menu((RecyclerView) main.findViewById(R.id.recyclerview_list), 0);
        pick(1);
        confirm();
        PlaylistSongModel left = DatadbLoader.getInstance(main).getPlaylists(true).get(0);
        assertEquals(Collections.singletonList("Party"), Collections.singletonList(left.getName()));
    }
}
