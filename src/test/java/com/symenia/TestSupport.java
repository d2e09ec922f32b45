package com.symenia;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.symenia.activities.BaseActivity;
import com.symenia.database.DatadbLoader;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance.ApplicationMusic;
import com.symenia.manager.MusicService;
import com.symenia.models.AllRadioRM;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, waiting for work on real threads, and clearing the
 * app's process-wide statics, which Robolectric keeps from one test to the next.
 */
public final class TestSupport {

    private static StubServer server;
    private static Thread keeper;

    private TestSupport() {
    }

    /**
     * The stand-in server of this Robolectric sandbox. Each sandbox loads its own copy of the
     * server's class and only one can hold the ports: a sandbox that asks while another's is up
     * stops that one through the thread that keeps it, and starts its own (a fresh catalogue).
     */
    public static synchronized StubServer server() throws Exception {
        if (keeper == null || !keeper.isAlive()) {
            for (Thread other : Thread.getAllStackTraces().keySet()) {
                if (other.getName().equals("stub-server")) {
                    other.interrupt();
                    other.join();
                }
            }
            StubServer started = StubServer.start();
            keeper = new Thread(() -> {
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException stop) {
                    started.stop();
                }
            }, "stub-server");
            keeper.setDaemon(true);
            keeper.start();
            server = started;
        }
        return server;
    }

    /** Stops the stand-in server, as a network that is down; the next server() starts a new one. */
    public static synchronized void stopServer() throws Exception {
        if (keeper != null) {
            keeper.interrupt();
            keeper.join();
        }
    }

    /** The live threads of Volley's request queues: each queue starts its own. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher || t instanceof com.android.volley.CacheDispatcher)
                .count();
    }

    /** Runs the main looper until the condition holds (Volley, AsyncTask and the store answer on it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The device's part: a new music service, handed to every screen that binds it. */
    public static MusicService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Fills the store with the stand-in server's catalogue through RealmDatabaseAll's own save
     * methods, as a sync does, whatever earlier tests changed on the server.
     */
    public static void fillStore() throws Exception {
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/server/catalogue.json").toPath()), StandardCharsets.UTF_8));
        RealmDatabaseAll store = RealmDatabaseAll.getInstance(RuntimeEnvironment.getApplication());
        store.saveAllMusics(catalogue.getJSONArray("music"), "");
        store.saveAllAlbums(catalogue.getJSONArray("albums"), "");
        store.saveAllProduction(catalogue.getJSONArray("productions"), "");
        store.saveAllSingers(catalogue.getJSONArray("singers"), "");
        store.saveAllRadio(catalogue.getJSONArray("radios"), "");
        // one background thread writes them in turn: the radios come last
        waitUntil(() -> store.realm.where(AllRadioRM.class).findAll().size() > 0);
    }

    /** Drops the singletons and flags that an earlier test left behind. */
    public static void resetApp() throws Exception {
        MusicPlayer.mService = null;
        BaseActivity.mMediaplayState = 0;
        ApplicationMusic.ischeckInternet = false;
        ApplicationMusic.ischeckPlayList = false;
        ApplicationMusic.getHtassess = null;
        clear(DatadbLoader.class, "Instance");
        clear(DialogManager.class, "Instance");
        clear(RealmDatabaseAll.class, "realmio");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
