/*
 * Runs the catalogue sync end to end against a local StubServer. Each test resets the app, starts
 * the server and binds the music service, then either starts the main screen and fires a
 * connectivity broadcast or calls the store and ServiceClass directly. Sync runs in the
 * background, so checks wait by polling the Realm store and the per-section update dates kept in
 * MusicPreferance. Later tests cover view counting, backup and restore, the order in which section
 * writes land, and the deletion list's rules.
 */
package com.symenia.sync;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.android.volley.VolleyError;
import com.symenia.TestSupport;
import com.symenia.activities.MainActivity;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.database.ServiceClass;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance;
import com.symenia.manager.MusicPreferance.ApplicationMusic;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllProductionRM;
import com.symenia.models.AllRadioRM;
import com.symenia.models.AllSingerRM;
import com.symenia.utility.Utility;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue sync and the service calls under it: the main screen starts, the network comes
 * up, and the app fetches a token and fills its store from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The view-counting endpoint: each call adds one to the song's view count on the server and
     * returns the song's record.
     */
    static final String MUSIC_VIEW = "https://service.example/web/musicview";
    /**
     * Every song id the server's catalogue holds; after a sync the store must hold exactly these.
     */
    static final String[] SONGS = {"301", "302", "303", "304", "305", "306"};

    Application app;
    /**
     * The handle that TestSupport.server() returns, used to read and change the server's song
     * records.
     */
    StubServer server;

    /**
     * The main screen is not started here, so each test can choose whether a sync happens.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        TestSupport.bindService();
    }

    RealmDatabaseAll store() {
        return RealmDatabaseAll.getInstance(app);
    }

    /**
     * Reads the last update date saved for a section under the key status_update_ plus the section
     * name, for example status_update_music.
     */
    String date(String section) {
        return MusicPreferance.getUpdateDated(app, "status_update_" + section);
    }

    /** The main screen, started with the network up: it syncs the whole catalogue. */
    MainActivity syncedMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The connectivity broadcast is sent by hand so the screen's receiver sees the network and
        // begins the sync.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits until each section holds its expected row count, none of the six saved dates
        // contains the value checked for, and the ads flag is set; songs use at-least because a
        // test may have stored an extra song that the sync's delete step removes.
        TestSupport.waitUntil(() -> store().realm.where(AllMusicRM.class).findAll().size() >= SONGS.length
                && store().realm.where(AllAlbumsRM.class).findAll().size() == 3
                && store().realm.where(AllProductionRM.class).findAll().size() == 2
                && store().realm.where(AllSingerRM.class).findAll().size() == 2
                && store().realm.where(AllRadioRM.class).findAll().size() == 2
                && !String.join("", date("albums"), date("music"), date("production"), date("singer"),
                        date("radio"), date("delete")).contains("2018-1-23") && MusicPreferance.getAdsDisplay(app));
        return main;
    }

    /** The network drops and comes back, as the screen's receiver hears it. */
    void reconnect(MainActivity main) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo up = cm.getActiveNetworkInfo();
        // The network is cleared and the main looper idled so the receiver handles the down
        // broadcast; without the idle, both broadcasts could be handled after the network is back,
        // and the receiver would never see it drop.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(main.getMainLooper()).idle();
        // Restoring the saved network info and broadcasting again starts a new sync.
        shadowOf(cm).setActiveNetworkInfo(up);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Compares dates as strings, so the result is the text-wise greatest; the empty start is
     * beaten by any non-empty date, for example a later month wins because its digit is greater at
     * that position.
     */
    String newestSongDate() {
        String newest = "";
        for (String id : SONGS) {
            String date = server.song(id).get("update_date");
            if (date.compareTo(newest) > 0) newest = date;
        }
        return newest;
    }

    // ***** the jobs *****

    @Test
    public void networkUpSyncsTheCatalogueIntoTheStore() throws Exception {
        // a song the server has deleted since an earlier sync
        store().realm.executeTransaction(r -> r.createOrUpdateAllFromJson(AllMusicRM.class,
                "[{\"id\":\"399\",\"music_title\":\"Gone\",\"status\":\"1\"}]"));
        // Song 399 is stored before the sync so the checks below can show that the sync removed
        // it.
        syncedMain();

        RealmDatabaseAll store = store();
        for (String id : SONGS) {
            assertEquals(server.song(id).get("music_title"), store.getSongByID(id).getMusic_title());
        }
        // A missing song comes back as an object with a null id rather than as null, so the check
        // reads getId.
        assertNull(store.getSongByID("399").getId());
        // Exactly the server's songs remain: the extra one is gone and none is duplicated.
        assertEquals(SONGS.length, store.realm.where(AllMusicRM.class).findAll().size());
        assertEquals("Sunday Vol 0", store.getAlbumsByalbumID("103").getTitle_album());
        assertEquals("Dara", store.getSingerBysingerID("202").getSinger_name());
        assertEquals("Mekong Records", store.realm.where(AllProductionRM.class).equalTo("id", "12").findAll().first().getProduction_name());
        assertEquals("Lotus Radio", store.realm.where(AllRadioRM.class).equalTo("id", "402").findAll().first().getName());

        // Each section's saved date is the newest date the server sent for it; for songs that date
        // is worked out from the server's own records.
        assertEquals("2019-03-03 10:00:00", date("albums"));
        assertEquals(newestSongDate(), date("music"));
        assertEquals("2019-01-11 08:00:00", date("production"));
        assertEquals("2019-02-02 08:00:00", date("singer"));
        assertEquals("2019-05-02 08:00:00", date("radio"));
        assertEquals("2019-05-03 08:00:00", date("delete"));

        // the view check (the server's value differs from this version) and the ads flag
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        // getViewApp is given the installed version code as its fallback, and the check expects
        // that same value back.
        assertEquals(version, MusicPreferance.getViewApp(app, version));
        assertTrue(ApplicationMusic.ischeckPlayList);
        assertTrue(MusicPreferance.getAdsDisplay(app));
        assertTrue(ApplicationMusic.ischeckAdsDisplay);
    }

    @Test
    public void secondSyncBringsOnlyTheServersChange() throws Exception {
        MainActivity main = syncedMain();
        AllMusicRM mine = store().getSongByID("304");
        // The local edit is made only in the store, so a sync that re-sent every song would
        // overwrite it.
        store().realm.executeTransaction(r -> mine.setMusic_title("Edited here"));
        // a Khmer title: UTF-8 through the server's cipher and SecretKeyAsyncData's decrypt
        server.changeSong("302", "music_title", "ចម្រៀងស្រែ");
        // The finally block puts the server's title back even when the wait or an assertion fails.
        try {
            reconnect(main);
            // The wait needs both the new title in the store and the saved music date equal to the
            // changed song's new update date.
            TestSupport.waitUntil(() -> "ចម្រៀងស្រែ".equals(store().getSongByID("302").getMusic_title())
                    && server.song("302").get("update_date").equals(date("music")));
            // only the changed song came back: the sent date was the saved one
            assertEquals("Edited here", store().getSongByID("304").getMusic_title());
        } finally {
            server.changeSong("302", "music_title", "Rice Field Song");
        }
    }

    /** What a ServiceClass callback heard. */
    static class Heard implements ServiceClass.onCallback {
        /**
         * Each field stays null or false until its callback runs; a test waits on the one it
         * expects.
         */
        JSONArray array;
        boolean expired;
        VolleyError error;

        public void onSuccess(JSONArray array) {
            this.array = array;
        }

        public void onExpired() {
            expired = true;
        }

        public void onErorr(VolleyError error) {
            this.error = error;
        }
    }

    @Test
    public void requestCallsDeliverDataExpiryAndErrors() throws Exception {
        // sendrequestData fetches the access token, and the calls below need it, so the wait is on
        // getHtassess becoming non-null.
        Utility.sendrequestData(app);
        TestSupport.waitUntil(() -> ApplicationMusic.getHtassess != null);
        ServiceClass service = ServiceClass.getInstance(app);
        // The starting view count, so each counted request can be checked as exactly one more.
        long views = Long.parseLong(server.song("305").get("music_view"));
        // The Volley thread count before the calls, compared at the end to show that no second
        // request queue was started.
        long threads = TestSupport.volleyThreads();

        Heard counted = new Heard();
        // The numeric-id variant; its response is the song's record after the server counted the
        // view.
        service.makeStringRequestWithMusic(MUSIC_VIEW, 305, "music_id", app, counted);
        TestSupport.waitUntil(() -> counted.array != null);
        assertEquals("305", counted.array.getJSONObject(0).getString("id"));
        assertEquals(views + 1, counted.array.getJSONObject(0).getLong("music_view"));

        Heard keyed = new Heard();
        // The string-id variant with key; counting again makes the count two more than the start.
        service.makeStringRequestWithPostParamAndKey(MUSIC_VIEW, "305", "music_id", app, keyed);
        TestSupport.waitUntil(() -> keyed.array != null);
        assertEquals(views + 2, keyed.array.getJSONObject(0).getLong("music_view"));

        Heard unknownSong = new Heard();
        // An id the server lacks comes back through onErorr with a 404 response, not through
        // onSuccess.
        service.makeStringRequestWithMusic(MUSIC_VIEW, 999, "music_id", app, unknownSong);
        TestSupport.waitUntil(() -> unknownSong.error != null);
        assertEquals(404, unknownSong.error.networkResponse.statusCode);

        // a token the server never issued: expired, and the app fetches a new one
        ApplicationMusic.getHtassess = "0123456789abcdef0123456789abcdef";
        // The stale token triggers onExpired with no data delivered; the app then replaces the
        // token without being asked, and a request with the new token succeeds again.
        Heard stale = new Heard();
        service.makeStringRequestWithMusic(MUSIC_VIEW, 305, "music_id", app, stale);
        TestSupport.waitUntil(() -> stale.expired);
        assertNull(stale.array);
        TestSupport.waitUntil(() -> !"0123456789abcdef0123456789abcdef".equals(ApplicationMusic.getHtassess));
        Heard renewed = new Heard();
        service.makeStringRequestWithMusic(MUSIC_VIEW, 305, "music_id", app, renewed);
        TestSupport.waitUntil(() -> renewed.array != null);
        // all of them went through one queue, which had started with the token request
        assertEquals(threads, TestSupport.volleyThreads());
    }

    @Test
    public void backupAndRestoreRoundTripTheStore() throws Exception {
        MainActivity main = syncedMain();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a folder in the backup's place: the export fails, and says so
        File inTheWay = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "phloveu.db/kept");
        // mkdirs creates both a folder named like the backup file and a child inside it, so the
        // export finds a directory where it would write.
        inTheWay.mkdirs();
        RealmDatabaseAll.getInstance(main).backupRM();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File not exported"));
        // The child goes first, because File.delete removes a directory only when it is empty.
        inTheWay.delete();
        inTheWay.getParentFile().delete();
        RealmDatabaseAll.getInstance(main).backupRM();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File exported"));

        // Song 301 is removed from the store so the restore can be seen to bring it back.
        store().deleteDataBase(new JSONArray("[{\"music_id\":\"301\",\"albums_id\":\"\",\"production_id\":\"\","
                + "\"singer_id\":\"\",\"status_delete\":\"1\"}]"), "2019-06-01 00:00:00");
        assertNull(store().getSongByID("301").getId());

        // Restoring brings back the exported store: the removed song and the full counts of songs
        // and radio stations.
        RealmDatabaseAll.getInstance(main).restoreRM();
        assertEquals("Moonlight River", store().getSongByID("301").getMusic_title());
        assertEquals(SONGS.length, store().realm.where(AllMusicRM.class).findAll().size());
        assertEquals(2, store().realm.where(AllRadioRM.class).findAll().size());
    }

    // ***** the rules under them *****

    @Test
    public void playingASongCountsItOnTheServerAndTheNextSyncBringsTheCount() throws Exception {
        // Playing under Robolectric needs media info for the song's address; MediaInfo takes a
        // length in milliseconds and a preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://songs.example/web/assets/music/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = syncedMain();
        // Playing needs the bound service, which connects in the background.
        TestSupport.waitUntil(() -> MusicPlayer.mService != null);
        long views = Long.parseLong(server.song("304").get("music_view"));

        // Playing song 304 counts a view on the server; a reconnect then syncs the new count back,
        // and the store keeps music_view as a string.
        MusicPlayer.share().playAllRealm(Collections.singletonList(store().getSongByID("304")), 0);
        TestSupport.waitUntil(() -> Long.parseLong(server.song("304").get("music_view")) == views + 1);
        reconnect(main);
        TestSupport.waitUntil(() -> String.valueOf(views + 1).equals(store().getSongByID("304").getMusic_view()));
    }

    @Test
    public void aSectionsDateIsStoredOnlyOnceItsRowsAreWritten() throws Exception {
        String singers = date("singer");
        String radios = date("radio");
        // Rows without an id make the singer and radio writes fail, so their saved dates must stay
        // as they were; the later date passed in would show if either were saved anyway.
        JSONArray noId = new JSONArray("[{\"name\":\"Nobody\"}]");
        store().saveAllSingers(noId, "2030-01-01 00:00:00");
        store().saveAllRadio(noId, "2030-01-01 00:00:00");
        // the writes run in turn: once this one is stored, the two before it have failed
        store().saveAllAlbums(new JSONArray(), "2030-01-02 00:00:00");
        // The empty albums array still succeeds and stores its date, which marks the point where
        // both earlier writes are done.
        TestSupport.waitUntil(() -> "2030-01-02 00:00:00".equals(date("albums")));
        assertEquals(singers, date("singer"));
        assertEquals(radios, date("radio"));
    }

    @Test
    public void deletionListRemovesEachKindAndStopsAtABadEntry() throws Exception {
        syncedMain();
        RealmDatabaseAll store = store();
        // status_delete picks the kind: 2 for an album, 3 for a singer and 4 for a production,
        // with the id in the matching key; the last entry has status 1 but an empty music id, so
        // it removes no song.
        store.deleteDataBase(new JSONArray("["
                + "{\"music_id\":\"\",\"albums_id\":\"103\",\"production_id\":\"\",\"singer_id\":\"\",\"status_delete\":\"2\"},"
                + "{\"music_id\":\"\",\"albums_id\":\"\",\"production_id\":\"\",\"singer_id\":\"202\",\"status_delete\":\"3\"},"
                + "{\"music_id\":\"\",\"albums_id\":\"\",\"production_id\":\"12\",\"singer_id\":\"\",\"status_delete\":\"4\"},"
                + "{\"music_id\":\"\",\"albums_id\":\"\",\"production_id\":\"\",\"singer_id\":\"\",\"status_delete\":\"1\"}]"),
                "2019-06-01 00:00:00");
        assertNull(store.getAlbumsByalbumID("103").getId());
        assertNull(store.getSingerBysingerID("202").getId());
        assertEquals(0, store.realm.where(AllProductionRM.class).equalTo("id", "12").findAll().size());
        assertEquals(2, store.realm.where(AllAlbumsRM.class).findAll().size());
        assertEquals(SONGS.length, store.realm.where(AllMusicRM.class).findAll().size());
        assertEquals("2019-06-01 00:00:00", date("delete"));

        // an entry without all five keys ends the list: what follows stays, the date is not saved
        store.deleteDataBase(new JSONArray("["
                + "{\"music_id\":\"301\",\"albums_id\":\"\",\"production_id\":\"\",\"singer_id\":\"\",\"status_delete\":\"1\"},"
                + "{\"music_id\":\"302\",\"status_delete\":\"1\"},"
                + "{\"music_id\":\"303\",\"albums_id\":\"\",\"production_id\":\"\",\"singer_id\":\"\",\"status_delete\":\"1\"}]"),
                "2019-07-01 00:00:00");
        // The first entry is applied before the bad second one stops the list, so 301 is gone
        // while 302 and 303 stay, and the delete date keeps its earlier value.
        assertNull(store.getSongByID("301").getId());
        assertNotNull(store.getSongByID("302").getId());
        assertNotNull(store.getSongByID("303").getId());
        assertEquals("2019-06-01 00:00:00", date("delete"));
    }
}
