/*
 * Downloads one song's audio file into the app's music directory and reports its progress in a
 * notification. The constructor fixes the remote address and the local target path. onPreExecute
 * creates the shared builder and posts 0%, and doInBackground streams the bytes and publishes
 * percentages. onPostExecute then either records the file in DatadbLoader and posts a completion
 * notice, or deletes the partial file and cancels the notice. The task must run through execute,
 * because only onPreExecute creates mBuilder, which every later update uses.
 */
package com.symenia.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.symenia.R;
import com.symenia.activities.SplashScreenActivity;
import com.symenia.database.DatadbLoader;
import com.symenia.manager.MusicPreferance;
import com.symenia.models.AllMusicRM;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadMusicTask extends AsyncTask<Void, Integer, Boolean> {

    private int icon;
    private String contentText;
    private String musicTitle;

    private NotificationCompat.Builder mBuilder;
    private int colorNotification = 0;
    /**
     * A truncated clock value taken at construction; every notify and cancel call of this task
     * uses it, so each update replaces the same entry.
     */
    private int notificationId = (int) System.currentTimeMillis();
    private Context context;
    private String musicId;
    private String pathMusic;
    private String pathDownload;
    private AllMusicRM allMusicRM;
    /**
     * The absolute target file, or null when the song id would place the file outside pathMusic; a
     * null path makes the FileOutputStream constructor throw, so the download reports failure.
     */
    private String pathOnSDCard;
    private NotificationManager notificationManagerDownload;

    public DownloadMusicTask(Context context, AllMusicRM musicRM) {
        this.context = context;
        this.allMusicRM = musicRM;
        notificationManagerDownload = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        pathMusic = MusicPreferance.ApplicationMusic.DIR_MUSIC + File.separator;
        colorNotification = Color.parseColor("#a3053c");
        pathDownload = "http://songs.example/web//assets/music/" + musicRM.getMusic_files().toString();

        // When the music directory exists but the database lists no local songs, the directory is
        // removed; File.delete only succeeds on an empty directory, and the mkdirs below recreates
        // it either way.
        File dir = new File(pathMusic);
        if (dir.isDirectory()) {
            ArrayList<AllMusicRM> availItem = DatadbLoader.getInstance(context).getLocalSongs();
            if (availItem.size() == 0) {
                dir.delete();
            }
        }

        File newfile = new File(pathMusic);
        if (!newfile.exists()) {
            newfile.mkdirs();
        }
        musicTitle = musicRM.getMusic_title();
        musicId = musicRM.getId();
        String candidatePath = pathMusic + musicId.trim() + ".mp3";
        pathOnSDCard = isInsideDirectory(new File(pathMusic), new File(candidatePath)) ? candidatePath : null;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and appends a separator to
     * the base so that /a/music2/x.mp3 does not match /a/music. Also, /a/music/../x.mp3 resolves
     * to /a/x.mp3 and fails; an IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Cancels the progress entry and reposts the same id as an auto-cancelling notice with
     * vibration; tapping it opens SplashScreenActivity with DOWNLOAD_MANAGER set to true.
     */
    private void completedDownload() {
        contentText = "100% complete";
        notificationManagerDownload.cancel(notificationId);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra("DOWNLOAD_MANAGER", true);
        PendingIntent pendingIntentComplete = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        mBuilder.setSmallIcon(R.drawable.ic_localsave);
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setContentTitle(musicTitle);
        mBuilder.setContentText(contentText);
        mBuilder.setContentIntent(pendingIntentComplete);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mBuilder.setVibrate(new long[]{100, 100, 100});
        notificationManagerDownload.notify(notificationId, mBuilder.build());
    }

    /**
     * Creates mBuilder, which updateProgress and completedDownload reuse, and posts it at 0%; its
     * content intent wraps an empty Intent.
     */
    private void downloadNotification() {
        icon = android.R.drawable.stat_sys_download;
        contentText = "0% complete";
        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setWhen(0);
        mBuilder.setSmallIcon(icon);
        mBuilder.setContentTitle(allMusicRM.getMusic_title());
        mBuilder.setContentText(contentText);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setOngoing(false);
        mBuilder.setColor(colorNotification);
        notificationManagerDownload.notify(notificationId, mBuilder.build());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        downloadNotification();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadFile(params);
    }

    protected Boolean downloadFile(Void... params) {
        // Any failure in here, including an unreachable file or a null target path, is logged and
        // returned as false rather than thrown.
        try {
            URLConnection connection = new URL(pathDownload).openConnection();
            connection.connect();
            long lastReported = 0;
            // This is -1 when the server sends no length; no progress is then published, and the
            // notification stays at 0% until completion.
            int fileLength = connection.getContentLength();
            InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
            OutputStream output = new FileOutputStream(pathOnSDCard);
            byte data[] = new byte[2048];
            long total = 0;

            while (true) {
                int count = input.read(data);
                if (count == -1) {
                    break;
                }
                total += count;
                // report progress roughly every 20000 bytes, when the server gave the length
                if (fileLength > 0 && total > lastReported + 20000) {
                    // With a 100000-byte file and full 2048-byte reads, the first report comes
                    // after ten reads at 20480 bytes as 20%, and the next at 40960 bytes as 40%.
                    // The long product keeps large files from overflowing int.
                    publishProgress((int) ((total * 100) / fileLength));
                    lastReported = total;
                }
                output.write(data, 0, count);
            }
            try {
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
            }
            return true;
        } catch (Exception e) {
            Log.e("DownloadMusicTask", "Download failed: " + pathDownload, e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        onDownloadFinished(success);
    }

    /**
     * On success, the file is saved to the database with pathOnSDCard only when checkSongExist
     * returns true, the same check startDownloadSong makes before creating the task. The
     * completion notice is shown either way.
     */
    protected void onDownloadFinished(Boolean success) {
        super.onPostExecute(success);
        if (success) {
           if (DatadbLoader.getInstance(context).checkSongExist(allMusicRM)) {
               DatadbLoader.getInstance(context).saveMusicDownload(allMusicRM, pathOnSDCard);
           }
           completedDownload();
        } else {

            // On failure, a partial file is deleted and the notice removed; a null path skips the
            // delete and only cancels.
            if (pathOnSDCard != null) {
                try {
                    File file = new File(pathOnSDCard);
                    file.delete();
                    notificationManagerDownload.cancel(notificationId);
                    return;
                } catch (OutOfMemoryError e) {
                    Log.e("Error: ",  e.getMessage());
                }
            }
            notificationManagerDownload.cancel(notificationId);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        contentText = progress[0] + "% complete";
        mBuilder.setContentTitle(musicTitle);
        mBuilder.setContentText(contentText);
        notificationManagerDownload.notify(notificationId, mBuilder.build());
    }
}
