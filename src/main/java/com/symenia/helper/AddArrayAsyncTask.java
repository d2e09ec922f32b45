/*
 * Opens a Realm on a background thread with the configuration from the shared RealmDatabaseAll
 * instance and closes it again at once. The task result is always null. Neither the list passed to
 * the constructor nor the execute parameters are read.
 */
package com.symenia.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.symenia.database.RealmDatabaseAll;
import com.symenia.models.AllMusicRM;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class AddArrayAsyncTask extends AsyncTask<String, Void, ArrayList<AllMusicRM>> {

    private ArrayList<AllMusicRM> dataResponse;
    private Context context;

    public AddArrayAsyncTask(ArrayList<AllMusicRM> allMusicRMs) {
        this.dataResponse = allMusicRMs;
    }

    @Override
    protected ArrayList<AllMusicRM> doInBackground(String... params) {
        return initRealm(params);
    }

    protected ArrayList<AllMusicRM> initRealm(String ...params) {
        RealmConfiguration realmConfiguration = RealmDatabaseAll.getInstance(context).getRealmConfig();
        Realm realm = Realm.getInstance(realmConfiguration);
        realm.close();
        return null;
    }
}
