/*
 * Opens the SQLite file named MusicSongs at schema version 1 and creates its three tables on first
 * open. Playlists rows get autoincrement ids, SongsInPlaylist rows point back to them through
 * idPlaylist, and MusicSongs holds downloaded tracks apart from any playlist.
 */
package com.symenia.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.symenia.manager.MusicPreferance;

public class PlaylistsDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "MusicSongs";
    private static final int DB_VERSION = 1;

    public PlaylistsDatabase() {
        // Uses the application context from MusicPreferance, so callers can build it without
        // passing a Context.
        super(MusicPreferance.ApplicationMusic.applicationContext, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Create Playlists Table
        sqLiteDatabase.execSQL("CREATE TABLE Playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, position INTEGER DEFAULT 0,songcount INTEGER DEFAULT 0)");
        // Create SongsInPlaylist Table
        sqLiteDatabase.execSQL("CREATE TABLE SongsInPlaylist (idSong INTEGER, idPlaylist INTEGER,music_id TEXT,music_title TEXT,music_image TEXT,music_thumbs TEXT, music_path TEXT,albums TEXT,music_size TEXT,music_view TEXT,music_downview TEXT,music_duration TEXT, singer_image TEXT, position INTEGER DEFAULT 0,lyric TEXT,singer_id TEXT, PRIMARY KEY(idSong), FOREIGN KEY(idPlaylist) REFERENCES Playlists (id))");
        // Create MusicSongs Table
        sqLiteDatabase.execSQL("CREATE TABLE MusicSongs (id INTEGER PRIMARY KEY AUTOINCREMENT,music_id TEXT,music_title TEXT,music_image TEXT,music_thumbs TEXT, music_path TEXT,albums TEXT,music_size TEXT,music_view TEXT,music_downview TEXT,music_duration TEXT, singer_image TEXT, lyric TEXT,singer_id TEXT)");
    }

    /**
     * Empty at version 1: onCreate runs only when the file does not yet exist, so schema changes
     * in onCreate do not reach databases already on a device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
