/*
 * Holds one playlist's id, name and song count as read from the Playlists table, and writes tracks
 * into that playlist. addPlaylistSong copies an AllMusicRM into a new SongsInPlaylist row tagged
 * with this id, through its own PlaylistsDatabase helper. Identity rests on the id alone, which
 * both equals and hashCode use, so two models for the same row are equal even when their names or
 * counts differ.
 */
package com.symenia.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.symenia.models.AllMusicRM;

public class PlaylistSongModel {
    private long id;
    /**
     * Snapshot of songcount at load time; it does not change when songs are added or removed.
     */
    private long songCount;
    private String name;

    public long getId() {
        return id;
    }

    public long getSongCount() {
        return songCount;
    }

    public String getName() {
        return name;
    }

    public PlaylistSongModel(long id, String name, long songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }

    /**
     * Leaves out idSong, so SQLite assigns it as the INTEGER PRIMARY KEY rowid. The playlist's
     * songcount is not changed here, and a failed insert is swallowed.
     */
    public void addPlaylistSong(AllMusicRM allMusicRM) {
        PlaylistsDatabase playlistsDatabase = new PlaylistsDatabase();
        SQLiteDatabase db = playlistsDatabase.getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("idPlaylist", this.id);
        insertValues.put("music_id", allMusicRM.getId());
        insertValues.put("music_title", allMusicRM.getMusic_title());
        insertValues.put("music_image", allMusicRM.getImage_album());
        insertValues.put("music_thumbs", allMusicRM.getImage_album());
        insertValues.put("music_path", allMusicRM.getMusic_files());
        // The albums column receives the metadata id, which DatadbLoader reads back into both the
        // metadata and production ids.
        insertValues.put("albums", allMusicRM.getMetadata_id());
        insertValues.put("music_size", allMusicRM.getMusic_size());
        insertValues.put("music_view", allMusicRM.getMusic_view());
        insertValues.put("music_downview", allMusicRM.getMusic_down());
        insertValues.put("music_duration", allMusicRM.getMusic_duration());
        insertValues.put("singer_image", allMusicRM.getImage_album());
        insertValues.put("singer_id", allMusicRM.getSinger_id());
        insertValues.put("lyric", allMusicRM.getLyric());

        try {
            db.insertOrThrow("SongsInPlaylist", null, insertValues);
        } catch (Exception ignored) { } finally {
            db.close();
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof PlaylistSongModel) {
            if (this.id == ((PlaylistSongModel) obj).id) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /** From the id alone, as equals compares. */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
