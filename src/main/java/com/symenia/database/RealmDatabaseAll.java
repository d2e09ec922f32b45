/*
 * Stores five record types (albums, music, singers, productions, radio) in one encrypted Realm
 * file and serves them to the screens. Sync code passes JSON arrays to the save methods, which
 * upsert them in background transactions and record the server's update date only on success.
 * deleteDataBase applies removal records synchronously. The read methods build async queries
 * limited to rows whose status is "1", attach the caller's change listener and hand the
 * still-loading results to a callback. Every constructor rewrites the static configuration, and
 * backupRM and restoreRM copy the database file to and from the Downloads folder, closing this
 * instance's Realm.
 */
package com.symenia.database;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllProductionRM;
import com.symenia.models.AllRadioRM;
import com.symenia.models.AllSingerRM;
import com.symenia.utility.SharedPrefsKeyProvider;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmDatabaseAll {
    private final static String TAG = RealmDatabaseAll.class.getName();
    /**
     * Public Downloads directory, resolved when the instance is built. It is the backup
     * destination in backupRM and the restore source in restoreRM.
     */
    private File EXPORT_REALM_PATH = Environment.getExternalStoragePublicDirectory
            (Environment.DIRECTORY_DOWNLOADS);
    /**
     * Used both as the Realm file name inside app storage and as the backup file name. This is
     * what lets restoreRM copy a backup straight over the live database file.
     */
    private String REALM_FILE_NAME = "phloveu.db";
    /**
     * Realm opened by the constructor on the constructing thread. Every query, delete and backup
     * goes through it, and both backupRM and restoreRM close it.
     */
    public Realm realm;
    /**
     * Static, so each constructor call replaces it for all instances. The save methods read it
     * through getRealmConfig each time they run.
     */
    private static RealmConfiguration realmConfig;
    /**
     * Cached instance handed out by getRealm; getInstance does not touch it.
     */
    private static RealmDatabaseAll realmio;
    private Context context;
    private Activity activity;

    private SharedPrefsKeyProvider provider;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Requested together by checkStoragePermissions, although only write access is checked before
     * asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Realm.init has to run before the configuration builder is used. The encryption key comes
     * from the provider, and every open of this file, including a restored backup, needs that same
     * key or Realm refuses the file.
     */
    public RealmDatabaseAll(final Context context) {
        this.context = context;
        provider = new SharedPrefsKeyProvider(context);
        if (provider != null) {
            Realm.init(context);
            realmConfig = new RealmConfiguration.Builder()
                    .name(REALM_FILE_NAME)
                    .encryptionKey(provider.getRealmKey())
                    .build();
            realm = Realm.getInstance(getRealmConfig());
        }
    }

    public RealmConfiguration getRealmConfig() {
        return realmConfig;
    }

    /**
     * Replaces the shared static configuration, so later save calls on any instance open Realms
     * with it. The realm field already opened by this instance keeps its old configuration.
     */
    public void setRealmConfig(RealmConfiguration realmConfig) {
        RealmDatabaseAll.realmConfig = realmConfig;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance on the first call only; the context passed on later calls is
     * ignored.
     */
    public static RealmDatabaseAll getRealm(Context context) {
        if (realmio == null) {
            realmio = new RealmDatabaseAll(context);
        }
        return realmio;
    }

    /**
     * Builds a fresh instance on every call, which opens another Realm and rewrites the shared
     * static configuration.
     */
    public static RealmDatabaseAll getInstance(Context context) {
        return new RealmDatabaseAll(context);
    }

    /**
     * Opens a Realm from the shared configuration on the calling thread, and Realm delivers
     * onSuccess back to this thread, so the thread needs a Looper. The JSON parsing and upsert run
     * on Realm's background thread, matching rows by primary key, so repeating a sync updates rows
     * instead of duplicating them.
     */
    public void saveAllAlbums(final JSONArray jsonArray, final String updateDate) {
        final Realm realm = Realm.getInstance(getRealmConfig());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(AllAlbumsRM.class, jsonArray.toString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class).findAll();
                // Runs only after the write has committed. If the transaction fails,
                // "status_update_albums" keeps its previous date.
                MusicPreferance.saveUpdateDated(context, "status_update_albums", updateDate);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Same flow as saveAllAlbums, applied to music rows; the date is stored under
     * "status_update_music".
     */
    public void saveAllMusics(final JSONArray jsonArray, final String updateDate) {
        final Realm realm = Realm.getInstance(getRealmConfig());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(AllMusicRM.class, jsonArray.toString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                MusicPreferance.saveUpdateDated(context, "status_update_music", updateDate);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Same flow as saveAllAlbums, applied to production rows; the date is stored under
     * "status_update_production".
     */
    public void saveAllProduction(final JSONArray jsonArray, final String updateDate) {
        final Realm realm = Realm.getInstance(getRealmConfig());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(AllProductionRM.class, jsonArray.toString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                RealmResults<AllProductionRM> results = realm.where(AllProductionRM.class).findAll();
                MusicPreferance.saveUpdateDated(context, "status_update_production", updateDate);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Upserts singers by primary key in the background; the update date is stored only once the
     * write has succeeded.
     */
    public void saveAllSingers(final JSONArray jsonArray, final String updateDate) {
        // Obtained on the calling thread, which is where Realm posts the success callback.
        final Realm realm = Realm.getInstance(getRealmConfig());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(AllSingerRM.class, jsonArray.toString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                MusicPreferance.saveUpdateDated(context, "status_update_singer", updateDate);
            }
        }, null);
        RealmResults<AllSingerRM> results = realm.where(AllSingerRM.class).findAll();
    }

    /**
     * Upserts radio rows by primary key in the background; the update date is stored only once
     * the write has succeeded.
     */
    public void saveAllRadio(final JSONArray jsonArray, final String updateDate) {
        final Realm realm = Realm.getInstance(getRealmConfig());
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.createOrUpdateAllFromJson(AllRadioRM.class, jsonArray.toString());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                MusicPreferance.saveUpdateDated(context, "status_update_radio", updateDate);
            }
        }, null);
        RealmResults<AllRadioRM> results = realm.where(AllRadioRM.class).findAll();
    }


    /*
       ** There 4 status_delete from API
       **
       ** status_delete = 1  ===> will delete from Musics
       ** status_delete = 2  ===> will delete from Albums
       ** status_delete = 3  ===> will delete from Singer
       ** status_delete = 4  ===> will delete from Production
     */


    public void deleteDataBase(final JSONArray jsonArray, final String updateDate) {
        // A one-element array is used because the anonymous Transaction cannot assign a captured
        // local. -1 marks a JSON parsing failure.
        final int[] result = {1};
        // Synchronous transaction on the instance's realm. The deleteObject helpers use the same
        // realm field, so their deletions run inside this transaction and commit together.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // All five keys must be present in every object, even though only one id
                        // is used. A missing key throws JSONException and ends the loop.
                        String deleteId = jsonObject.getString("music_id");
                        String albumsId = jsonObject.getString("albums_id");
                        String productionId = jsonObject.getString("production_id");
                        String singerId = jsonObject.getString("singer_id");
                        String statusDelete = jsonObject.getString("status_delete");
                        // Ids and status are compared as strings, and an empty id skips the
                        // delete. Example: {"status_delete":"2","albums_id":"15",...} removes
                        // album 15 and nothing else.
                        if (statusDelete.equals("1") && deleteId.length() > 0) {
                            deleteObjectMusic(deleteId);
                        }
                        if (statusDelete.equals("2") && albumsId.length() > 0) {
                            deleteObjectAlbums(albumsId);
                        }
                        if (statusDelete.equals("3") && singerId.length() > 0) {
                            deleteObjectSinger(singerId);
                        }
                        if (statusDelete.equals("4") && productionId.length() > 0) {
                            deleteObjectProduction(productionId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The transaction still ends normally, so rows deleted before the bad
                        // entry stay deleted; only the update date is withheld. Example: with
                        // three entries where the second lacks "singer_id", the first entry's row
                        // is deleted, the third is never read, and "status_update_delete" is left
                        // unchanged.
                        result[0] = -1;
                        break;
                    }
                }
            }
        });
        if (result[0] != -1) {
            MusicPreferance.saveUpdateDated(context, "status_update_delete", updateDate);
        }
    }

    /**
     * Deletes the first music row whose "id" equals the argument, and must be called inside a
     * write transaction, as deleteDataBase does. first() throws when nothing matches, and every
     * exception is swallowed here, so an unknown id does nothing.
     */
    public void deleteObjectMusic(String deleteId) {
        try {
            AllMusicRM allMusicRM = realm.where(AllMusicRM.class).equalTo("id", deleteId).findAll().first();
            if (allMusicRM != null) {
                allMusicRM.deleteFromRealm();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same lookup-and-delete as deleteObjectMusic, applied to albums; no match is a silent no-op.
     */
    public void deleteObjectAlbums(String deleteId) {
        try {
            AllAlbumsRM allAlbumsRM = realm.where(AllAlbumsRM.class).equalTo("id", deleteId).findAll().first();
            if (allAlbumsRM != null) {
                allAlbumsRM.deleteFromRealm();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same lookup-and-delete as deleteObjectMusic, applied to singers; no match is a silent no-op.
     */
    public void deleteObjectSinger(String deleteId) {
        try {
            AllSingerRM allSingerRM = realm.where(AllSingerRM.class).equalTo("id", deleteId).findAll().first();
            if (allSingerRM != null) {
                allSingerRM.deleteFromRealm();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same lookup-and-delete as deleteObjectMusic, applied to productions; no match is a silent
     * no-op.
     */
    public void deleteObjectProduction(String deleteId) {
        try {
            AllProductionRM allProductionRM = realm.where(AllProductionRM.class).equalTo("id", deleteId).findAll().first();
            if (allProductionRM != null) {
                allProductionRM.deleteFromRealm();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts an async query for active albums, newest post_date first. The callback receives the
     * results at once, before they have loaded. The change listener fires when the data arrives
     * and again after later writes that touch matching rows, until the caller removes it.
     */
    public void getAllAlbumsData(RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class)
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Active albums whose production_id is "47", newest first. Loading and listener behaviour are
     * the same as getAllAlbumsData.
     */
    public void getOriginalsData(RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class).equalTo("production_id", "47").equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Active albums with isNew "1", newest first.
     */
    public void getOldAlbumsData(RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class).equalTo("isNew", "1").equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Active singers with isNew "0". No sort is applied, so the order is whatever Realm returns.
     */
    public void getAllSingerData(RealmChangeListener<RealmResults<AllSingerRM>> changeListener, onSingerCallback callback) {
        RealmResults<AllSingerRM> results = realm.where(AllSingerRM.class).equalTo("isNew", "0").equalTo("status", "1")
                .findAllAsync();
        results.addChangeListener(changeListener);
        callback.onSuccess(results);

    }

    /**
     * The counterpart of getAllSingerData, selecting isNew "1".
     */
    public void getAllOldSingerData(RealmChangeListener<RealmResults<AllSingerRM>> changeListener, onSingerCallback callback) {
        RealmResults<AllSingerRM> results = realm.where(AllSingerRM.class).equalTo("isNew", "1").equalTo("status", "1")
                .findAllAsync();
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * The flag only picks the sort direction on "id"; the filter is the same in both branches.
     * Passing null throws NullPointerException when the Boolean is unboxed.
     */
    public void getRadioKhmer(Boolean descending, RealmChangeListener<RealmResults<AllRadioRM>> changeListener, onRadioCallback callback) {
        RealmResults<AllRadioRM> results;
        if (descending) {
            results = realm.where(AllRadioRM.class).equalTo("status", "1")
                    .findAllAsync()
                    .sort("id", Sort.DESCENDING);
        } else {
            results = realm.where(AllRadioRM.class).equalTo("status", "1")
                    .findAllAsync()
                    .sort("id", Sort.ASCENDING);
        }

        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Same two-way sort choice as getRadioKhmer, applied to active productions.
     */
    public void getAllProductionData(Boolean descending, RealmChangeListener<RealmResults<AllProductionRM>> changeListener, onProCallback callback) {
        RealmResults<AllProductionRM> results;
        if (descending) {
            results = realm.where(AllProductionRM.class).equalTo("status", "1").
                    findAllAsync()
                    .sort("id", Sort.DESCENDING);
        } else {
            results = realm.where(AllProductionRM.class).equalTo("status", "1").
                    findAllAsync()
                    .sort("id", Sort.ASCENDING);
        }
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Active albums of one production, ordered by title_album descending instead of by date.
     */
    public void getAlbumsByProductID(String production_id, RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class)
                .equalTo("production_id", production_id)
                .equalTo("status", "1")
                .findAllAsync()
                .sort("title_album", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);

    }

    /**
     * Songs are linked to an album through their metadata_id field, not through an album_id field.
     */
    public void getSongByAlbumID(String album_id, RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("metadata_id", album_id)
                .equalTo("status", "1")
                .findAllAsync();
        results.addChangeListener(changeListener);
        callback.onSuccess(results);

    }

    public void getSongBySingerID(String singer_id, RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("singer_id", singer_id)
                .equalTo("status", "1")
                .findAllAsync();
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * index selects the scope: 0 limits the search to production "47", 1 searches all active
     * albums, and any other value, including negatives, limits it to isNew "1". Titles match as
     * case-insensitive substrings, so "love" matches "Endless LOVE".
     */
    public void filterAlbumsData(String albumTitle, int index, RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        if (index == 0) {
            RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class)
                    .equalTo("production_id", "47")
                    .contains("title_album", albumTitle, Case.INSENSITIVE)
                    .equalTo("status", "1")
                    .findAllAsync()
                    .sort("post_date", Sort.DESCENDING);
            results.addChangeListener(changeListener);
            callback.onSuccess(results);
        } else if (index == 1) {
            RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class)
                    .equalTo("status", "1")
                    .contains("title_album", albumTitle, Case.INSENSITIVE)
                    .findAllAsync()
                    .sort("post_date", Sort.DESCENDING);
            results.addChangeListener(changeListener);
            callback.onSuccess(results);
        } else {
            RealmResults<AllAlbumsRM> results = realm.where(AllAlbumsRM.class)
                    .contains("title_album", albumTitle, Case.INSENSITIVE)
                    .equalTo("isNew", "1")
                    .equalTo("status", "1")
                    .findAllAsync()
                    .sort("post_date", Sort.DESCENDING);
            results.addChangeListener(changeListener);
            callback.onSuccess(results);
        }
    }

    /**
     * The caller supplies the isNew value, for example "0" or "1", which mirror getAllSingerData
     * and getAllOldSingerData.
     */
    public void filterSingerByString(String isNewSinger, String search_word, RealmChangeListener<RealmResults<AllSingerRM>> changeListener, onSingerCallback callback) {
        RealmResults<AllSingerRM> result = realm.where(AllSingerRM.class).equalTo("isNew", isNewSinger)
                .contains("singer_name", search_word, Case.INSENSITIVE)
                .equalTo("status", "1")
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * Case-insensitive substring search on production_name among active productions.
     */
    public void filterProductionByString(String search_word, RealmChangeListener<RealmResults<AllProductionRM>> changeListener, onProCallback callback) {
        RealmResults<AllProductionRM> result = realm.where(AllProductionRM.class).equalTo("status", "1")
                .contains("production_name", search_word, Case.INSENSITIVE)
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * contains without a Case argument uses Realm's default case-sensitive match, unlike the album
     * and singer filters, so "love" does not match "Love Song".
     */
    public void filterSongBySingerID(String search_word, String singer_id, RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> result = realm.where(AllMusicRM.class)
                .contains("music_title", search_word)
                .equalTo("singer_id", singer_id)
                .equalTo("status", "1")
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * Same case-sensitive title search as filterSongBySingerID, scoped by metadata_id, which holds
     * the album id.
     */
    public void filterSongByAlbumsID(String search_word, String album_id, RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> result = realm.where(AllMusicRM.class)
                .contains("music_title", search_word)
                .equalTo("metadata_id", album_id)
                .equalTo("status", "1")
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * Case-insensitive title search limited to one production's active albums. No sort is applied
     * here, unlike getAlbumsByProductID.
     */
    public void filterAlbumsByProductID(String search_word, String production_id, RealmChangeListener<RealmResults<AllAlbumsRM>> changeListener, onAlbumsCallback callback) {
        RealmResults<AllAlbumsRM> result = realm.where(AllAlbumsRM.class)
                .contains("title_album", search_word, Case.INSENSITIVE)
                .equalTo("production_id", production_id)
                .equalTo("status", "1")
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * Case-insensitive substring match on the radio name among active rows.
     */
    public void filterRadioKhmer(String search_word, RealmChangeListener<RealmResults<AllRadioRM>> changeListener, onRadioCallback callback) {
        RealmResults<AllRadioRM> result = realm.where(AllRadioRM.class).equalTo("status", "1")
                .contains("name", search_word, Case.INSENSITIVE)
                .findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * Case-sensitive title search across all active songs.
     */
    public void searchAllMusic(String searchWord, RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> result = realm.where(AllMusicRM.class).contains("music_title", searchWord).equalTo("status", "1").findAllAsync();
        result.addChangeListener(changeListener);
        callback.onSuccess(result);
    }

    /**
     * first() throws when no album matches. The catch returns a new unmanaged AllAlbumsRM that is
     * not stored in Realm, so callers never receive null but must cope with empty fields.
     */
    public AllAlbumsRM getAlbumsByalbumID(String id) {
        AllAlbumsRM allAlbumsRM;
        try {
            allAlbumsRM = realm.where(AllAlbumsRM.class).equalTo("id", id).findAll().first();
        } catch (Exception e) {
            allAlbumsRM = new AllAlbumsRM();
        }
        return allAlbumsRM;
    }

    /**
     * Same never-null fallback as getAlbumsByalbumID, applied to singers.
     */
    public AllSingerRM getSingerBysingerID(String id) {
        AllSingerRM allSingerRM;
        try {
            allSingerRM = realm.where(AllSingerRM.class).equalTo("id", id).findAll().first();
        } catch (Exception e) {
            allSingerRM = new AllSingerRM();
        }
        return allSingerRM;
    }

    /**
     * Unmatched ids and failing lookups both yield a new unmanaged AllMusicRM, so the result is
     * never null.
     */
    public AllMusicRM getSongByID(String id) {
        AllMusicRM allMusicRM;
        if (id == "") {
            allMusicRM = new AllMusicRM();
        } else {
            try {
                allMusicRM = realm.where(AllMusicRM.class).equalTo("id", id).findAll().first();
                if (allMusicRM == null) {
                    allMusicRM = new AllMusicRM();
                }
            } catch (Exception e) {
                allMusicRM = new AllMusicRM();
            }
        }

        return allMusicRM;
    }

    /**
     * Active songs ordered by music_view, highest first.
     */
    public void getPopMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("status", "1")
                .findAllAsync()
                .sort("music_view", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Active songs with isNew "0", newest first.
     */
    public void getNewMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("isNew", "0")
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    public void getOldMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("isNew", "1")
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Same shape as getNewMusicData; only the isNew value differs: "3" here, "2" in
     * getRemixMusicData, "1" in getOldMusicData.
     */
    public void getWeddingMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("isNew", "3")
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    public void getRemixMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("isNew", "2")
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Selects on is_request instead of isNew, newest first.
     */
    public void getRequestMusicData(RealmChangeListener<RealmResults<AllMusicRM>> changeListener, onNewCallback callback) {
        RealmResults<AllMusicRM> results = realm.where(AllMusicRM.class)
                .equalTo("is_request", "1")
                .equalTo("status", "1")
                .findAllAsync()
                .sort("post_date", Sort.DESCENDING);
        results.addChangeListener(changeListener);
        callback.onSuccess(results);
    }

    /**
     * Writes an encrypted copy with the provider's key, so restoreRM can put it back under the
     * same name and the current configuration can reopen it.
     */
    public void backupRM() {
        String msg = "File exported to Path: " + EXPORT_REALM_PATH + "/" + REALM_FILE_NAME;
        try {
            EXPORT_REALM_PATH.mkdirs();
            File dest = new File(EXPORT_REALM_PATH, REALM_FILE_NAME);
            // Any existing backup is removed first because Realm's copy will not write over an
            // existing file. If no file exists, delete just returns false.
            dest.delete(); // destroy the old one
            realm.writeEncryptedCopyTo(dest, provider.getRealmKey());
        } catch (Exception e) {
            // Any failure, for example an unwritable Downloads directory, replaces the message;
            // the toast and the log run in both cases.
            msg = "File not exported: " + e.getMessage();
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        Log.d(TAG, msg);
        // Closed whether or not the export worked. Later queries through this instance fail, and a
        // new instance has to be created.
        realm.close();
    }

    /**
     * The permission request returns at once; the copy below does not wait for the user's answer.
     * This instance's Realm is closed before its file is replaced, so it cannot run queries
     * afterwards.
     */
    public void restoreRM() {
        if (context instanceof Activity) checkStoragePermissions((Activity) context);
        realm.close();
        String oldFilePath = EXPORT_REALM_PATH + "/" + REALM_FILE_NAME;
        Log.d(TAG, "oldFilePath = " + oldFilePath);
        copyBundledRealmFile(oldFilePath, REALM_FILE_NAME);
        Log.d(TAG, "Data restore is done");
    }

    /**
     * Copies the backup into getFilesDir(), Realm's default directory, under outFileName. With
     * REALM_FILE_NAME this overwrites the live database file. Returns the absolute path, or null
     * on an IOException such as a missing backup file; restoreRM ignores the return value.
     */
    private String copyBundledRealmFile(String oldFilePath, String outFileName) {
        try {
            File file = new File(context.getApplicationContext().getFilesDir(), outFileName);
            FileOutputStream outputStream = new FileOutputStream(file);

            FileInputStream inputStream = new FileInputStream(new File(oldFilePath));
            int length = 0;
            byte[] buf = new byte[1024];

            // read returns -1 at the end of the stream, which ends the loop. Only length bytes are
            // written each pass, so the last partial chunk is not padded.
            while ((length = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, length);
            }
            outputStream.close();
            inputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks only write access. When it is missing, both permissions are requested, and the answer
     * reaches the Activity's onRequestPermissionsResult with request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    private void checkStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Absolute path of the open Realm file, taken from the instance's realm, which therefore must
     * still be open.
     */
    private String dbPath() {
        return realm.getPath();
    }


    /**
     * Receivers for the query methods. Each one gets the live RealmResults right after its async
     * query starts, usually before any rows have loaded.
     */
    public interface onSingerCallback {
        void onSuccess(RealmResults<AllSingerRM> realmResult);
    }

    public interface onRadioCallback {
        void onSuccess(RealmResults<AllRadioRM> realmResult);
    }

    public interface onNewsCallback {
        void onSuccess(ArrayList<AllMusicRM> realmResult, Realm realm);
    }

    public interface onProCallback {
        void onSuccess(RealmResults<AllProductionRM> realmResult);
    }

    public interface onAlbumsCallback {
        void onSuccess(RealmResults<AllAlbumsRM> realmResult);
    }

    /**
     * The callback type used by every music query in this class.
     */
    public interface onNewCallback {
        void onSuccess(RealmResults<AllMusicRM> realmResult);
    }
}
