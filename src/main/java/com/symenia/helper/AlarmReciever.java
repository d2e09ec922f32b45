/*
 * Receives the broadcast that DialogManager's time picker schedules through AlarmManager. It
 * pauses the shared MusicPlayer, creates the DialogManager singleton if needed, resets
 * DialogManager.timerString to its fixed label and shows a toast; a SecurityException from these
 * steps is ignored.
 */
package com.symenia.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.utility.Utility;

public class AlarmReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            MusicPlayer.share().pause();
            DialogManager.getInstance(context);
            DialogManager.timerString = "\u1780\u17c6\u178e\u178f\u17cb\u1796\u17c1\u179b\u1794\u17b7\u1791";
            Utility.showToast(context,
                    "\u1785\u1798\u17d2\u179a\u17c0\u1784\u178f\u17d2\u179a\u17bc\u179c\u1794\u17b6\u1793\u178a\u179b\u17cb\u1798\u17c9\u17c4\u1784\u1794\u1789\u17d2\u1787\u1794\u17cb");
        } catch (SecurityException e) {
        }
    }
}
