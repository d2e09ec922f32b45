/*
 * Parses the JSON text given to the constructor into a JSONObject on a background thread. The
 * execute parameters are not read, and malformed text prints a stack trace and yields null.
 */
package com.symenia.helper;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AddObjectAsyncTask extends AsyncTask<String, Void, JSONObject> {

    private String dataResponse;

    public AddObjectAsyncTask(String data) {
        this.dataResponse = data;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return parseJsonObject(params);
    }

    protected JSONObject parseJsonObject(String ...inputDataParams ) {

        JSONObject jobjInputData = null;
        try {
            jobjInputData = new JSONObject(dataResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobjInputData;
    }
}
