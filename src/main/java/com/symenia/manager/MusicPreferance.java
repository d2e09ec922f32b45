/*
 * Runs app-wide startup work and wraps one private SharedPreferences file in static helpers. The
 * nested Application subclass starts first. It stores the application context and a main-thread
 * Handler in static fields, measures the display, and copies a bundled database asset into the
 * files directory on first launch. It then loads values that other code reads statically: a server
 * string resource, the device's ANDROID_ID, a converted token string and the ads flag. Each outer
 * static helper opens the same preferences file and reads or writes a single key, committing
 * writes synchronously.
 */
package com.symenia.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.symenia.R;
import com.symenia.models.AllMusicRM;
import com.symenia.utility.Utility;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MusicPreferance {

    public static class ApplicationMusic extends Application {

        /**
         * Built on the main looper, so anything posted to it runs on the main thread.
         */
        public static volatile Handler applicationHandler = null;
        /**
         * Stays null until onCreate runs, and static code that uses it depends on that:
         * checkDisplaySize here, and MusicPlayer.playAllRealm.
         */
        public static Context applicationContext = null;
        /**
         * Filled in place by checkDisplaySize. It stays (0,0) if the lookup fails or no display is
         * found.
         */
        public static Point displaySize = new Point();
        public static float density = 1;
        public static boolean ischeckPlayList = false;
        public static boolean ischeckAdsDisplay = false;
        public static boolean ischeckInternet = false;

        /**
         * Used both as the asset name and as the name of the copy in getFilesDir().
         * initializeRealmDB copies only when that copy is missing.
         */
        public static String IMPORT_REALM_FILE_NAME = "phloveu.db";

        public static String getHttpsRest;
        public static String getHtassess;
        public static String androidgenerate;
        public static String tokenString;

        public static final String httpsRest = "http://songs.example/web/";
        public static final String DIR_MUSIC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + File.separator + "khbestfreedir";

        public void onCreate() {
            super.onCreate();
            // Set first, because checkDisplaySize and the preference read below both reach the
            // context through this static field.
            applicationContext = getApplicationContext();

            Fabric.with(this, new Crashlytics());
            applicationHandler = new Handler(applicationContext.getMainLooper());
            checkDisplaySize();
            density = applicationContext.getResources().getDisplayMetrics().density;

            // Copies the bundled database on first launch. Later launches find the file and skip
            // the copy.
            initializeRealmDB();

            getHttpsRest = applicationContext.getResources().getString(R.string.abc842947298);
            androidgenerate = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            tokenString = Utility.covertEncrypt("YWNjZXNzVG9rZW4=");

            // Read once at startup. saveAdsDisplay writes only the preference, not this field.
            ischeckAdsDisplay = MusicPreferance.getAdsDisplay(applicationContext);

        }

        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        /**
         * Streams the asset into a file of the same name, 1024 bytes at a time. read returns -1 at
         * end of stream, which ends the loop. On an IOException the partly written file is
         * deleted, so the next initializeRealmDB finds it missing and copies again.
         */
        private void copyBundledRealmFile(String realmFileName) {
            try {
                File file = new File(getApplicationContext().getFilesDir(), realmFileName);
                FileOutputStream outputStream = new FileOutputStream(file);
                InputStream inputStream = getAssets().open(realmFileName);
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, bytesRead);
                }
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                deleteFIle(new File(getApplicationContext().getFilesDir(), realmFileName).getAbsolutePath());
                e.printStackTrace();
            }
        }

        /**
         * Deletes only when the file exists. The boolean result of delete is not checked.
         */
        private void deleteFIle(String localpathApp) {
            File file = new File(localpathApp);
            if (file.exists()) {
                file.delete();
            }
        }

        public void initializeRealmDB() {
            File realmFile = new File(getApplicationContext().getFilesDir(), IMPORT_REALM_FILE_NAME);
            if (!realmFile.exists()) {
                copyBundledRealmFile(IMPORT_REALM_FILE_NAME);
            }
        }

        /**
         * Below API 13 it uses Display.getWidth and getHeight, and from API 13 on it uses
         * Display.getSize. Any exception, such as applicationContext still being null, leaves
         * displaySize as it was.
         */
        public static void checkDisplaySize() {
            try {
                WindowManager manager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
                if (manager != null) {
                    Display display = manager.getDefaultDisplay();
                    if (display != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                            displaySize.set(display.getWidth(), display.getHeight());
                        } else {
                            display.getSize(displaySize);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }

    }

    /**
     * Every helper below goes through this one private preferences file, so their keys share one
     * namespace and must not collide.
     */
    public static SharedPreferences getPreferanse(Context mContext) {
        return mContext.getSharedPreferences("KhmerSongPlayer", Context.MODE_PRIVATE);
    }

    /**
     * Stores a date string under a key the caller chooses. commit writes synchronously, and its
     * boolean result is dropped.
     */
    public static void saveUpdateDated(Context context, String idupdate, String savedate) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(idupdate, savedate);
        editor.commit();
    }

    /**
     * Returns a fixed default timestamp string when the key is absent or stored as an empty
     * string. Otherwise it returns the stored value unchanged.
     */
    public static String getUpdateDated(Context context, String idupdate) {
        SharedPreferences preferences = getPreferanse(context);
        if (TextUtils.isEmpty(preferences.getString(idupdate, ""))) {
            return "2018-1-23 00:00:00";
        } else {
            return preferences.getString(idupdate, "");
        }
    }

    /**
     * Each list type has its own sort key: production, radio, song and playlist. The matching
     * getters below return true until a setter has stored a value.
     */
    public static void setSortProduction(Context context, Boolean ischeck) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sortproduction", ischeck);
        editor.commit();
    }

    public static void setSortRadio(Context context, Boolean ischeck) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sortradio", ischeck);
        editor.commit();
    }

    public static void setSortLocalSong(Context context, Boolean ischeck) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sortsong", ischeck);
        editor.commit();
    }

    public static void setSortPlaylist(Context context, Boolean ischeck) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sortplaylist", ischeck);
        editor.commit();
    }

    public static void saveAdsDisplay(Context context, String strdata) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("saveAdsDisplay", strdata);
        editor.commit();
    }

    /**
     * Only the exact string "1" counts as true. An unset key reads as "0", and any other stored
     * text, such as "true" or "2", returns false.
     */
    public static Boolean getAdsDisplay(Context context) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getString("saveAdsDisplay", "0").equals("1");
    }

    /**
     * The version code is both key and value. getViewApp returns it once saved, and "" before that.
     */
    public static void saveViewApp(Context context, String versionCode) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(versionCode, versionCode);
        editor.commit();
    }

    public static String getViewApp(Context context, String versionCode) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getString(versionCode, "");
    }

    public static Boolean getSortRadio(Context context) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getBoolean("sortradio", true);
    }

    public static Boolean getSortProduction(Context context) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getBoolean("sortproduction", true);
    }

    public static Boolean getSortPlaylist(Context context) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getBoolean("sortplaylist", true);
    }

    public static Boolean getSortLocalSong(Context context) {
        SharedPreferences preferences = getPreferanse(context);
        return preferences.getBoolean("sortsong", true);
    }

    /**
     * Repeat and shuffle are stored as plain ints, and their meaning is up to the callers that
     * pass them to MusicPlayer.setRepeatMode and setShuffleMode.
     */
    public static void setRepeat(Context context, int repeat) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("repeat", repeat);
        editor.commit();
    }

    public static void setShuffel(Context context, int shuffel) {
        SharedPreferences preferences = getPreferanse(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("shuffel", shuffel);
        editor.commit();
    }

    /**
     * Returns 0 when the key is unset. It also returns 0 when reading throws, for example when the
     * key holds a non-int value and getInt raises ClassCastException.
     */
    public static int getRepeat(Context context) {
        int sRepeat;
        try {
            SharedPreferences preferences = getPreferanse(context);
            sRepeat = preferences.getInt("repeat", 0);

        } catch (Exception ex) {
            sRepeat = 0;
        }
        return sRepeat;
    }

    /**
     * Follows the same fallback as getRepeat: 0 when the key is unset or when reading fails.
     */
    public static int getShuffel(Context context) {
        int sShuffel;
        try {
            SharedPreferences preferences = getPreferanse(context);
            sShuffel = preferences.getInt("shuffel", 0);
        } catch (Exception ex) {
            sShuffel = 0;
        }
        return sShuffel;
    }

    /**
     * Process-wide static list that starts as null. No method in this file assigns it.
     */
    public static List<AllMusicRM> playlist;

}
