/*
 * Robolectric test with native graphics that follows the app from launch to each section. setUp
 * clears the process-wide statics, then starts the local server and binds the music service, so
 * activities find both. The test checks that the splash screen starts MainActivity and finishes.
 * It then signals a connectivity change, waits on the real worker threads through
 * TestSupport.waitUntil until the tabs show and songs are stored, and saves a picture of the
 * screen. Finally it opens each drawer entry in turn and checks which fragment fills the content
 * frame.
 */
package com.symenia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.symenia.activities.MainActivity;
import com.symenia.activities.SplashScreenActivity;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.fragments.FragmentAllAlbums;
import com.symenia.fragments.FragmentAllProductions;
import com.symenia.fragments.FragmentAllRadios;
import com.symenia.fragments.FragmentAllSingers;
import com.symenia.fragments.FragmentAllSongs;
import com.symenia.fragments.FragmentLocalAllSongs;
import com.symenia.fragments.FragmentPlaylist;
import com.symenia.fragments.FragmentRequestSong;
import com.symenia.fragments.FragmentSettings;
import com.symenia.models.AllMusicRM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: Robolectric plays the device, binding the music service and
 * telling the app that the network is up. It launches the splash screen, follows it to the main
 * screen, opens each section from the drawer, and writes a picture of the main screen to
 * target/main-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The order must match the drawer rows: clicking row i expects SECTIONS[i].
     */
    private static final Class<?>[] SECTIONS = {FragmentAllSongs.class, FragmentAllAlbums.class,
            FragmentAllSingers.class, FragmentAllProductions.class, FragmentAllRadios.class,
            FragmentLocalAllSongs.class, FragmentPlaylist.class, FragmentRequestSong.class,
            FragmentSettings.class};

    @Before
    public void setUp() throws Exception {
        // Clearing the statics comes first so that nothing from an earlier test survives into the
        // server or service setup.
        TestSupport.resetApp();
        TestSupport.server();
        TestSupport.bindService();
    }

    @Test
    public void splashOpensMainScreenWithItsSections() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The intent the splash screen started is reused below, so MainActivity receives the same
        // extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // visible() attaches the window, so views get a size; isShown and the picture depend on
        // that.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // the network comes up: the app fetches its token and syncs the catalogue
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // waitUntil idles the main looper between checks and fails after 15 seconds.
        TestSupport.waitUntil(() -> ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() == 6
                && main.findViewById(R.id.tabs).isShown());
        RealmDatabaseAll store = RealmDatabaseAll.getInstance(main);
        // At least one song row means the catalogue sync has written to the store.
        TestSupport.waitUntil(() -> store.realm.where(AllMusicRM.class).findAll().size() > 0);
        // Runs the UI work posted after the store filled, so the picture shows the loaded lists.
        shadowOf(main.getMainLooper()).idle();
        writePicture(main, new File("target/main-screen.png"));

        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < SECTIONS.length; i++) {
            // The home item opens the drawer.
            shadowOf(main).clickMenuItem(android.R.id.home);
            // the drawer slides in frame by frame
            for (int frame = 0; frame < 40 && !drawerLayout.isDrawerVisible(drawer); frame++) {
                // Steps the drawer's slide animation, advancing 16 ms per pass for at most 40
                // passes before the assertion.
                drawerLayout.computeScroll();
                shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            assertTrue(drawerLayout.isDrawerVisible(drawer));
            // Relies on all nine rows being laid out as children, so getChildAt(i) is row i.
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            shadowOf(main.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(SECTIONS[i], shown.getClass());
        }
    }

    private static void writePicture(MainActivity main, File file) throws Exception {
        View screen = main.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, which is why the activity was made
        // visible.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
