package com.symenia;

import android.os.Looper;

import com.symenia.activities.BaseActivity;
import com.symenia.database.DatadbLoader;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance.ApplicationMusic;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, waiting for work on real threads, and clearing the
 * app's process-wide statics, which Robolectric keeps from one test to the next.
 */
public final class TestSupport {

    private static StubServer server;

    private TestSupport() {
    }

    /** The stand-in server, started once for the test JVM. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (BindException alreadyUp) {
                // started by another Robolectric sandbox of this JVM
            }
        }
        return server;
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
