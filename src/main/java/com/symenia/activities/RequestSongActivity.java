/*
 * Hosts FragmentRequestSong full-screen in android.R.id.content. The fragment is added only on a
 * fresh start, since after recreation the fragment manager restores it. The up button goes through
 * onBackPressed and closes the activity.
 */
package com.symenia.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.symenia.fragments.FragmentRequestSong;

/**
 * The song request form opened from the settings; the form's home button closes it.
 */
public class RequestSongActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentRequestSong()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
