package com.symenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens the main screen at once. DownloadMusicTask's finished notice starts it with
 * DOWNLOAD_MANAGER set, which the main screen answers with the downloaded songs.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("DOWNLOAD_MANAGER", getIntent().getBooleanExtra("DOWNLOAD_MANAGER", false));
        startActivity(intent);
        finish();
    }
}
