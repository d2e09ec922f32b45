/*
 * Reads and writes the local SQLite store that the PlaylistsDatabase helper opens: downloaded
 * tracks in MusicSongs, playlists in Playlists and their track copies in SongsInPlaylist. Each
 * operation first calls SQLConfiguration to create the helper lazily. It then opens a database and
 * closes it before it returns. The load methods build a fresh list into a field, and the matching
 * get methods return that field, so a list handed out earlier does not change on later loads.
 * Track rows become AllMusicRM objects by column position, and writes turn AllMusicRM fields back
 * into ContentValues.
 */
package com.symenia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllSingerRM;
import com.symenia.utility.Utility;

import java.util.ArrayList;

public class DatadbLoader {

    /**
     * Shared instance, published through a volatile field so that the unsynchronized first read in
     * getInstance sees a fully built loader.
     */
    private static volatile DatadbLoader Instance = null;
    private PlaylistsDatabase playlistsDatabase;
    private ArrayList<AllMusicRM> playlistSongs;
    private ArrayList<AllMusicRM> musicArrayList;
    private ArrayList<PlaylistSongModel> playlists;
    private ArrayList<PlaylistSongModel> playlistsByPosition;
    /**
     * Used only by saveMusicDownload for RealmDatabaseAll lookups; the SQLite helper gets its
     * context elsewhere.
     */
    private Context context;

    /**
     * Double-checked locking keeps only the first caller's context; later calls return the same
     * loader and ignore their argument.
     */
    public static DatadbLoader getInstance(final Context context) {
        DatadbLoader localInstance = Instance;
        if (localInstance == null) {
            synchronized (DatadbLoader.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new DatadbLoader(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Public, so code can still build separate loaders whose cached lists are not shared with the
     * singleton.
     */
    public DatadbLoader(Context context) {
        this.context = context;
    }

    /**
     * Creates the helper once per loader; PlaylistsDatabase takes the application context from
     * MusicPreferance, not this loader's context.
     */
    private void SQLConfiguration() {
        if (playlistsDatabase == null) {
            playlistsDatabase = new PlaylistsDatabase();
        }
    }

    /**
     * Returns newest first, because loadAllListSong(true) orders by id descending.
     */
    public ArrayList<AllMusicRM> getLocalSongs() {

        loadAllListSong(true);
        return musicArrayList;
    }

    /**
     * A null Boolean throws when loadAllListSong unboxes it to pick the sort order.
     */
    public ArrayList<AllMusicRM> getLocalSongs(Boolean descending) {
        loadAllListSong(descending);
        return musicArrayList;
    }

    public ArrayList<PlaylistSongModel> getPlaylists(Boolean descending) {
        loadPlaylists(descending);
        return playlists;
    }

    public ArrayList<AllMusicRM> getPlaylistSong(String id) {
        loadPlaylistSong(id);
        return playlistSongs;
    }

    /**
     * Returns true only when no MusicSongs row has this track's music_id. It returns false when
     * such a row exists or when any step throws, so true means the track is not yet saved.
     */
    public boolean checkSongExist(AllMusicRM allMusicRM) {
        try {
            SQLConfiguration();
            SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
            Cursor cursor = db.query("MusicSongs", new String[]{"music_id"}, "music_id = ?",
                    new String[]{allMusicRM.getId()}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return false;
            }
            cursor.close();
            db.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Runs the same test against SongsInPlaylist across every playlist, since idPlaylist is not
     * filtered: true means the music_id is in none of them.
     */
    public boolean checkPlaylistExist(AllMusicRM allMusicRM) {
        try {
            SQLConfiguration();
            SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
            Cursor cursor = db.query("SongsInPlaylist", new String[]{"music_id"}, "music_id = ?",
                    new String[]{allMusicRM.getId()}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return false;
            }
            cursor.close();
            db.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public void loadPlaylistSong(final String playlistid) {
        playlistSongs = new ArrayList<>();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
        // The column order fixes the indices read below, from 0 idSong through 13 singer_id;
        // idSong, music_thumbs and singer_image are selected but never read.
        Cursor cursor = db.rawQuery("SELECT idSong,music_id, music_title,music_image, music_thumbs, music_path,albums,music_size,music_view,music_downview,music_duration,singer_image,lyric,singer_id FROM SongsInPlaylist WHERE idPlaylist=? ORDER BY music_id Desc", new String[]{String.valueOf(playlistid)});
        while (cursor.moveToNext()) {
            AllMusicRM allMusicRM = new AllMusicRM();
            allMusicRM.setId(cursor.getString(1));
            allMusicRM.setMusic_title(cursor.getString(2));
            allMusicRM.setImage_album(cursor.getString(3));
            allMusicRM.setMusic_files(cursor.getString(5));
            // Column 6 is albums, and it fills both the metadata and production ids.
            allMusicRM.setMetadata_id(cursor.getString(6));
            allMusicRM.setProduction_id(cursor.getString(6));
            allMusicRM.setMusic_size(cursor.getString(7));
            allMusicRM.setMusic_view(cursor.getString(8));
            allMusicRM.setMusic_duration(cursor.getString(10));
            allMusicRM.setMusic_down(cursor.getString(9));
            allMusicRM.setLyric(cursor.getString(12));
            allMusicRM.setSinger_id(cursor.getString(13));
            playlistSongs.add(allMusicRM);
        }
        cursor.close();
        db.close();
    }

    public void loadAllListSong(final Boolean descending) {
        musicArrayList = new ArrayList<>();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
        // The sort comes from the boolean alone, so only these two fixed strings reach the SQL.
        String sortOrder = descending ? "id Desc" : "id Asc";
        Cursor cursor = db.rawQuery("SELECT id,music_id, music_title, music_image, music_thumbs, music_path,albums,music_size,music_view,music_downview,music_duration,singer_image,lyric FROM MusicSongs order by " + sortOrder + " ", null);
        while (cursor.moveToNext()) {
            AllMusicRM allMusicRM = new AllMusicRM();
            allMusicRM.setId(cursor.getString(1));
            allMusicRM.setMusic_title(cursor.getString(2));
            allMusicRM.setImage_album(cursor.getString(3));
            allMusicRM.setMusic_files(cursor.getString(5));
            allMusicRM.setMetadata_id(cursor.getString(6));
            allMusicRM.setProduction_id(cursor.getString(6));
            allMusicRM.setMusic_size(cursor.getString(7));
            // The view count is blanked instead of read back; this query has no singer_id column,
            // so singer_id stays unset.
            allMusicRM.setMusic_view("");
            allMusicRM.setMusic_duration(cursor.getString(10));
            allMusicRM.setLyric(cursor.getString(12));
            musicArrayList.add(allMusicRM);
        }
        cursor.close();
        db.close();
    }

    private void loadPlaylists(final Boolean descending) {
        playlists = new ArrayList<>();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
        String sortOrder = descending ? "id Desc" : "id Asc";
        // SELECT * relies on the Playlists column order from onCreate: 0 id, 1 name, 2 position, 3
        // songcount.
        Cursor cursor = db.rawQuery("SELECT * FROM Playlists ORDER BY " + sortOrder + " ", null);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            long songCount = cursor.getLong(3);
            String name = cursor.getString(1);
            PlaylistSongModel playlistSongModel = new PlaylistSongModel(id, name, songCount);
            playlists.add(playlistSongModel);
        }
        cursor.close();
        db.close();
    }


    /**
     * Orders by position instead of id; the inserts here leave position at its default 0, so rows
     * share that value and their relative order is left to SQLite.
     */
    public ArrayList<PlaylistSongModel> loadPlaylistssong() {
        playlistsByPosition = new ArrayList<>();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Playlists ORDER BY position", null);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            long songCount = cursor.getLong(3);
            String name = cursor.getString(1);
            PlaylistSongModel playlistSongModel = new PlaylistSongModel(id, name, songCount);
            playlistsByPosition.add(playlistSongModel);
        }
        cursor.close();
        db.close();
        return playlistsByPosition;
    }

    /**
     * Inserts a playlist with zero songs and, on success, appends it to the cached playlists list;
     * it returns null when the insert throws. For example, a new row id of 5 yields
     * PlaylistSongModel(5, name, 0).
     */
    public PlaylistSongModel addPlaylists(final String name) {
        PlaylistSongModel newPlaylist = null;
        if (playlists == null) {
            playlists = new ArrayList<>();
        }
        SQLConfiguration();
        SQLiteDatabase writableDatabase = this.playlistsDatabase.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("songcount", 0);
        // Stays -1 if insertOrThrow throws, and the check below treats that as failure.
        long rowId = -1L;
        try {
            rowId = writableDatabase.insertOrThrow("Playlists", null, contentValues);
        } catch (Exception ignored) {
        } finally {
            writableDatabase.close();
        }
        if (rowId != -1L) {
            newPlaylist = new PlaylistSongModel(rowId, name, 0);
            playlists.add(newPlaylist);
        }
        return newPlaylist;
    }

    public void updatePlaylist(final PlaylistSongModel playlist, final String name) {
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getWritableDatabase();
        ContentValues updatePlaylist = new ContentValues();
        updatePlaylist.put("name", name);
        try {
            // Renames by id; the cached playlists list is not changed.
            db.update("Playlists", updatePlaylist, "id=" + playlist.getId(), null);
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
    }

    public void updatePlaylistCount(final PlaylistSongModel playlist) {
        // Recounts by reloading the playlist's songs, which also replaces the playlistSongs field.
        // The count is stored as text, which the INTEGER column's affinity keeps as a number, so 3
        // rows store songcount 3.
        int songCount = getPlaylistSong(String.valueOf(playlist.getId())).size();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getWritableDatabase();
        ContentValues updatePlaylist = new ContentValues();
        updatePlaylist.put("songcount", String.valueOf(songCount));
        try {
            db.update("Playlists", updatePlaylist, "id=" + playlist.getId(), null);
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
    }

    public void updatePlaylistCount(final String playlistId) {
        int songCount = getPlaylistSong(playlistId).size();
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getWritableDatabase();
        ContentValues updatePlaylist = new ContentValues();
        updatePlaylist.put("songcount", String.valueOf(songCount));
        try {
            // Binds the id as an argument, unlike the overload above, which appends it to the
            // clause.
            db.update("Playlists", updatePlaylist, "id=?", new String[]{String.valueOf(playlistId)});
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
    }

    public void deletePlaylist(final PlaylistSongModel playlist) {
        SQLConfiguration();
        SQLiteDatabase db = playlistsDatabase.getWritableDatabase();
        try {
            // Removes the playlist's songs before the playlist row, so no SongsInPlaylist row
            // points at a missing Playlists id; if this delete throws, the second one is skipped.
            db.delete("SongsInPlaylist", "idPlaylist=" + playlist.getId(), null);
            db.delete("Playlists", "id=" + playlist.getId(), null);
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
    }

    public void deletePlaylistSong(final AllMusicRM allMusicRM, String id) {
        SQLConfiguration();
        SQLiteDatabase db = this.playlistsDatabase.getWritableDatabase();
        try {
            // Matches on music_id only, so the track leaves every playlist that holds it, while
            // the count below is refreshed only for the playlist given by id.
            db.delete("SongsInPlaylist", "music_id=?", new String[]{String.valueOf(allMusicRM.getId())});
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
        // Runs after this connection is closed, since updatePlaylistCount opens its own.
        updatePlaylistCount(id);
    }

    public void deleteSongDownload(final AllMusicRM allMusicRM) {
        try {
            SQLConfiguration();
            SQLiteDatabase db = this.playlistsDatabase.getWritableDatabase();
            db.delete("MusicSongs", "music_id=?", new String[]{String.valueOf(allMusicRM.getId())});
            db.close();
            // The file is deleted only after the row delete succeeds; any throw skips this step
            // silently.
            Utility.deleteSongFile(allMusicRM);
        } catch (Exception ignored) {
        }
    }

    public void saveMusicDownload(final AllMusicRM allMusicRM, String pathName) {
        SQLConfiguration();
        SQLiteDatabase db = this.playlistsDatabase.getWritableDatabase();
        ContentValues insertMusic = new ContentValues();
        // Album and singer details come from RealmDatabaseAll, looked up by the track's metadata
        // id and singer id.
        AllAlbumsRM allAlbumsRM = RealmDatabaseAll.getInstance(context).getAlbumsByalbumID(allMusicRM.getMetadata_id());
        AllSingerRM allSingerRM = RealmDatabaseAll.getInstance(context).getSingerBysingerID(allMusicRM.getSinger_id());

        // Builds a suffix for the stored title, so singer X turns title Song into Song - X; a null
        // singer name adds nothing.
        String singerName = allSingerRM.getSinger_name() == null ? "" : " - " +allSingerRM.getSinger_name() ;

        insertMusic.put("music_id", allMusicRM.getId());
        insertMusic.put("music_title", allMusicRM.getMusic_title() + singerName );
        insertMusic.put("music_image", allMusicRM.getImage_album());
        // Both image columns get the album image.
        insertMusic.put("music_thumbs", allMusicRM.getImage_album());
        insertMusic.put("music_path", pathName);
        insertMusic.put("albums", allAlbumsRM.getTitle_album());
        insertMusic.put("music_size", allMusicRM.getMusic_size());
        insertMusic.put("music_duration", allMusicRM.getMusic_duration());
        insertMusic.put("music_view", "");
        insertMusic.put("music_downview", "");
        insertMusic.put("singer_image", "");
        insertMusic.put("lyric", allMusicRM.getLyric());
        try {
            // No duplicate check happens here; checkSongExist is the method that tests for an
            // existing music_id.
            db.insertOrThrow("MusicSongs", null, insertMusic);
        } catch (Exception ignored) {
        } finally {
            db.close();
        }
    }
}
