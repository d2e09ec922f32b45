/*
 * Builds the song action dialogs: a menu that downloads a song, adds it to a playlist, or sets a
 * time at which playback pauses. One shared instance, created with the first caller's context,
 * holds the row font and the context used for database calls and alarms. Downloads pass a
 * storage-permission check and a network check before DownloadMusicTask starts, and playlist
 * choices write through DatadbLoader. The timer schedules AlarmReciever with AlarmManager and
 * writes the chosen time into timerString, which the menu lists as its third row and the receiver
 * resets.
 */
package com.symenia.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.symenia.R;
import com.symenia.database.DatadbLoader;
import com.symenia.database.PlaylistSongModel;
import com.symenia.helper.AlarmReciever;
import com.symenia.helper.DownloadMusicTask;
import com.symenia.models.AllMusicRM;
import com.symenia.utility.Constants;
import com.symenia.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DialogManager {

    /**
     * The third menu row; onTimeSet rewrites it with the chosen time, AlarmReciever resets it, and
     * it is read each time the menu is built.
     */
    public static String timerString = "កំណត់ពេលបិទ";
    private Context context;
    private Activity activity;
    /**
     * Volatile, so the double-checked locking in getInstance sees a fully built instance without
     * taking the lock on every call.
     */
    private static volatile DialogManager Instance = null;
    private Typeface customfont;

    /**
     * The context passed on the first call is kept for the life of the instance; the contexts of
     * later calls are ignored.
     */
    public static DialogManager getInstance(Context context) {
        DialogManager localInstance = Instance;
        if (localInstance == null) {
            synchronized (DialogManager.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new DialogManager(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Loads the typeface from assets once per instance; every list row and the playlist header in
     * this class are drawn with it.
     */
    public DialogManager(Context context) {
        this.context = context;
        customfont = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungKhmer-Regular.ttf");
    }


    /**
     * The dialog view is the list itself; the adapter's getView restyles each row to 17sp in the
     * custom font.
     */
    public void showMusicMenuDialog(final Activity activity, final AllMusicRM allMusicRM) {

        LayoutInflater inflater = activity.getLayoutInflater();
        ListView rootView = (ListView) inflater.inflate(R.layout.addplaylist_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setTextSize(17);
                tv.setTypeface(customfont);
                return v;
            }
        };
        // Row order matters: the click handler maps position 0 to the download, 1 to the playlist
        // dialog and 2 to the timer.
        adapter.add(activity.getString(R.string.local_song));
        adapter.add(activity.getString(R.string.add_playlist));
        adapter.add(timerString);
        rootView.setAdapter(adapter);
        rootView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        checkStoragePermission(activity, allMusicRM);
                        break;
                    case 1:
                        showPlaylistDialog(activity, allMusicRM);
                        break;
                    case 2:
                        setTimerCloseApp(activity);
                        break;
                }
                // Dismissed after any row, including after a permission request or another dialog
                // has been started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showPlaylistDialog(final Activity activity, final AllMusicRM allMusicRM) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final ArrayList<PlaylistSongModel> playlists = DatadbLoader.getInstance(activity).loadPlaylistssong();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.addToPlaylist);
        ListView rootView = (ListView) inflater.inflate(R.layout.addplaylist_layout, null, false);
        builder.setView(rootView);
        View headerView = inflater.inflate(android.R.layout.simple_list_item_1, null, false);
        TextView tv = (TextView) headerView.findViewById(android.R.id.text1);
        tv.setText(R.string.newPlaylist);
        tv.setTypeface(customfont);
        // The header takes list position 0, so adapter rows are shifted by one: tapping the second
        // row gives position 1 and playlist index 0.
        rootView.addHeaderView(headerView);
        final AlertDialog dialog = builder.create();
        final ArrayAdapter<PlaylistSongModel> adapter = new ArrayAdapter<PlaylistSongModel>(activity,
                android.R.layout.simple_list_item_1, playlists) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setTextSize(17);
                tv.setTypeface(customfont);
                return v;
            }
        };
        rootView.setAdapter(adapter);
        rootView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    addToNewPlaylist(activity, allMusicRM);
                } else {
                    // The check receives only the song; when it returns false, nothing is added
                    // and a toast is shown.
                    if (!DatadbLoader.getInstance(context).checkPlaylistExist(allMusicRM)) {
                        Utility.showToast(activity, activity.getString(R.string.playlistsavealready));
                    } else {
                        PlaylistSongModel playlist = adapter.getItem(position - 1);
                        addSongToPlaylist(playlist, allMusicRM);
                        Utility.showToast(activity, activity.getString(R.string.playlistsave));
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addSongToPlaylist(PlaylistSongModel playlist, AllMusicRM allMusicRM) {
        addToPlaylist(playlist, allMusicRM);
    }

    private void addToNewPlaylist(final Activity activity, final AllMusicRM allMusicRM) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.addnewPlaylist);
        View v = activity.getLayoutInflater().inflate(R.layout.layout_editplaylist, null);
        builder.setView(v);
        final EditText input = (EditText) v.findViewById(R.id.editTextPlaylistName);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = input.getText().toString();
                // An empty name shows an error dialog instead; a name made only of spaces is
                // accepted.
                if (name != null && !name.equals("")) {
                    PlaylistSongModel playlist = DatadbLoader.getInstance(context).addPlaylists(name);
                    addToPlaylist(playlist, allMusicRM);
                } else {
                    Utility.showMessageDialog(activity, R.string.error, R.string.errorPlaylistName);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Asks for the soft keyboard to appear with the dialog so the name can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Adds the song to the playlist model first and then passes that updated playlist to
     * DatadbLoader.updatePlaylistCount.
     */
    private void addToPlaylist(PlaylistSongModel playlist, AllMusicRM allMusicRM) {
        playlist.addPlaylistSong(allMusicRM);
        DatadbLoader.getInstance(context).updatePlaylistCount(playlist);
    }


    /**
     * Must run before the picker's listener fires, because TimePickerListener reads the activity
     * field stored here. At 23:57, for example, the picker opens at 00:02, the calendar having
     * rolled into the next day.
     */
    public void setTimerCloseApp(Activity mActivity) {

        Calendar calendar = Calendar.getInstance();
        // Preselects five minutes from now, carried into the next hour when needed.
        calendar.add(Calendar.MINUTE, 5);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        activity = mActivity;
        // false requests 12-hour display.
        TimePickerDialog dialog = new TimePickerDialog(mActivity, new TimePickerListener(), hour, minutes, false);
        dialog.show();
    }

    /**
     * An inner class, so that it reaches the activity and context fields of the enclosing
     * instance.
     */
    private class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
        public TimePickerListener() {
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Starts from the current date and keeps the current seconds; a time already past
            // today is taken for tomorrow.
            Calendar now = Calendar.getInstance();
            Calendar calendar = (Calendar) now.clone();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            if (calendar.before(now)) calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Also stores the half of the day in Constants.AM_PM, so a picked 13:05 gives PM.
            String am_pm = "";
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                Constants.AM_PM = "AM";
                am_pm = "AM";
            } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                am_pm = "PM";
                Constants.AM_PM = "PM";
            }

            Intent intent = new Intent(activity, AlarmReciever.class);
            // Request code 0 with an intent to the same receiver yields the same PendingIntent
            // each time, and AlarmManager.set replaces an alarm already scheduled with it, so only
            // the latest choice stays active.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            // Calendar.HOUR runs from 0 to 11, so midnight and noon show as 12. Picking 13:05
            // gives "1:05 PM" after the fixed prefix, with minutes padded to two digits under
            // Locale.US.
            String hoursToshow = calendar.get(Calendar.HOUR) == 0 ? "12" : "" + calendar.get(Calendar.HOUR);
            DialogManager.timerString = "\u1780\u17c6\u178e\u178f\u17cb\u1796\u17c1\u179b\u1794\u17b7\u1791: " + hoursToshow + ":" + String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE)) + " " + am_pm;
            Utility.showToast(activity, DialogManager.timerString);
        }
    }

    public void checkStoragePermission(Activity activity, AllMusicRM allMusicRM) {
        // Before Build.VERSION_CODES.M, storage permission is granted at install, so the download
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermissonWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermissonWrite != PackageManager.PERMISSION_GRANTED) {
                // Requests both storage permissions with request code 2909 and starts nothing; the
                // outcome arrives in the activity's onRequestPermissionsResult.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            } else {
                // already have the permission of store, let's download the song.
                startDownloadSong(activity, allMusicRM);
            }
        } else {
            startDownloadSong(activity, allMusicRM);
        }
    }

    private void startDownloadSong(Context context, AllMusicRM allMusicRM) {
        if (Utility.isNetworkConnected(context)) {
            // When checkSongExist returns false, a toast is shown instead of downloading; the same
            // check gates the database save when the task finishes.
            if (!DatadbLoader.getInstance(context).checkSongExist(allMusicRM)) {
                Utility.showToast(context, context.getString(R.string.getfilealready));
            } else {
                new DownloadMusicTask(context, allMusicRM).execute();
            }
        } else {
            Utility.showToast(context, context.getString(R.string.noInternet));
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void setAsRingTune(Activity activity, AllMusicRM allMusicRM) {
        //set as default ringtone
        String pathOnSDCard = MusicPreferance.ApplicationMusic.DIR_MUSIC + File.separator + allMusicRM.getId().trim() + ".mp3";

        // The path uses the same directory and trimmed id as DownloadMusicTask, so it points at
        // the file that task wrote.
        File src = new File(pathOnSDCard);
        // Returns silently when the id would resolve outside the music directory, before anything
        // is written to the media store.
        if (!isInsideDirectory(new File(MusicPreferance.ApplicationMusic.DIR_MUSIC), src)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, src.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, allMusicRM.getMusic_title());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.SIZE, src.length());
        values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.DURATION, 230);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(src.getAbsolutePath());
        // Removes any media-store row for this path first, so repeated calls do not leave
        // duplicate entries.
        activity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{src.getAbsolutePath()});
        Uri newUri = activity.getContentResolver().insert(uri, values);

        // A failed insert, or a SecurityException when the app may not change system settings,
        // shows the error message instead of the success toast.
        try {
            if (newUri == null) throw new IllegalStateException("The song was not added to the media store");
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
            Utility.showToast(activity, activity.getString(R.string.setringtonsucess));
        } catch (Exception e) {
            Utility.showToast(activity, activity.getString(R.string.error));
        }
    }

    /**
     * Uses the same canonical-path test as DownloadMusicTask: the base gets a trailing separator
     * so that /a/music2 is not taken for /a/music, and an IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
