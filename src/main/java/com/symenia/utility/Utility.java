package com.symenia.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.symenia.R;
import com.symenia.database.ServiceClass;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers shared by the screens, the player and ServiceClass.
 */
public class Utility {

    /**
     * What a song list shows; the ordinal travels as the "tagfor" extra. Albums is ordinal 0, so
     * a missing "tagfor" (read as 0) opens an album.
     */
    public enum LoadDisplay {
        Albums, Singer, Playlist, Production
    }

    /**
     * Milliseconds as "mm:ss", minutes not wrapped into hours, e.g. 3723000 gives "62:03".
     */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Shortens a view count, e.g. 999 stays "999", 1200 gives "1.2k" and 3400000 "3.4M".
     */
    public static String withSuffix(long count) {
        if (count < 1000) return String.valueOf(count);
        int exp = 0;
        double value = count;
        while (value >= 1000) {
            value /= 1000;
            exp++;
        }
        return String.format(Locale.US, "%.1f%c", value, "kMGTPE".charAt(exp - 1));
    }

    /**
     * A mid-tone "#rrggbb" picked at random but seeded by the id, so each id keeps its colour.
     */
    public static String randomfixcolor(String id) {
        Random random = new Random(id.hashCode());
        return String.format(Locale.US, "#%02x%02x%02x",
                64 + random.nextInt(128), 64 + random.nextInt(128), 64 + random.nextInt(128));
    }

    /**
     * Tints the play-mode button in the accent colour when its mode is on, and clears it when off.
     */
    public static void changeColorSet(Context context, ImageView imageView, boolean isOn) {
        if (isOn) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            imageView.clearColorFilter();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageDialog(Context context, int title, int message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.getConnectivityStatus(context) != NetworkUtil.TYPE_NOT_CONNECTED;
    }

    /**
     * Manufacturer and model, e.g. "samsung SM-G960F"; the model alone when it already names the
     * maker.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * Deletes the downloaded file, which DownloadMusicTask names after the trimmed song id.
     */
    public static boolean deleteSongFile(AllMusicRM allMusicRM) {
        File file = new File(MusicPreferance.ApplicationMusic.DIR_MUSIC, allMusicRM.getId().trim() + ".mp3");
        return file.delete();
    }

    /**
     * The token's encoding for the request headers and form: Base64 of the UTF-8 text, on one
     * line.
     */
    public static String encodeEncrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Hands its argument back unchanged: the service uses these strings as they are written.
     */
    public static String covertEncrypt(String text) {
        return text;
    }

    /**
     * Asks the service for a new access token and keeps it in ApplicationMusic.getHtassess. The
     * first token of a start also runs the view check and the catalogue sync, which wait for it.
     */
    public static void sendrequestData(final Context context) {
        String url = "https://service.example/web/" + MusicPreferance.ApplicationMusic.getHttpsRest;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            MusicPreferance.ApplicationMusic.getHtassess = new JSONObject(response)
                                    .getString(MusicPreferance.ApplicationMusic.tokenString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            ServiceClass.getInstance(context).requestService();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        ServiceClass.getInstance(context).sendRequestSyncData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The token stays unset; the next request or network change asks again.
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ServiceClass.getRequestQueue(context).add(stringRequest);
    }

    /**
     * Counts one play of the song on the service; the new count arrives with the next sync. An
     * id that is not a number is not sent.
     */
    public static void updateDataServer(Context context, String id) {
        int musicId;
        try {
            musicId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return;
        }
        ServiceClass.getInstance(context).makeStringRequestWithMusic("https://service.example/web/musicview",
                musicId, "music_id", context, new ServiceClass.onCallback() {
                    @Override
                    public void onSuccess(JSONArray array) {
                    }

                    @Override
                    public void onExpired() {
                    }

                    @Override
                    public void onErorr(VolleyError error) {
                    }
                });
    }
}
