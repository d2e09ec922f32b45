/*
 * Sends requests to a remote music service through one shared Volley queue and reports results
 * through two callback interfaces. At startup, requestService may query the playlist-view
 * endpoint, then chains into requestAdvertise, and together they set static flags in
 * MusicPreferance.ApplicationMusic. sendRequestSyncData posts the stored update marker of each
 * category, then hands the reply to async tasks that decrypt each category and save it through
 * RealmDatabaseAll. The makeStringRequest methods differ in HTTP verb, extra header or parameter,
 * and whether they check the session value first. Most of them unwrap a JSON array from the reply
 * and route an "expired" reply to onExpired.
 */
package com.symenia.database;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.symenia.R;
import com.symenia.helper.AddObjectAsyncTask;
import com.symenia.helper.SecretKeyAsyncData;
import com.symenia.manager.MusicPreferance;
import com.symenia.utility.SecretKeyData;
import com.symenia.utility.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceClass {

    /**
     * Callback for endpoints whose reply wraps a JSON array. onSuccess gets the unwrapped array,
     * onExpired fires when the reply or a missing session value calls for a refresh, and onErorr
     * carries the Volley failure.
     */
    public interface onCallback {
        void onSuccess(JSONArray array);
        void onExpired();
        void onErorr(VolleyError error);
    }
    /**
     * Callback that receives the raw response body, for callers that parse the text themselves, as
     * requestService, requestAdvertise and sendRequestSyncData do.
     */
    public interface onDataCallback {
        void onSuccess(String result);
        void onErorr(VolleyError error);
    }

    /** The app's one request queue: its dispatcher threads serve every request made after it. */
    private static RequestQueue queue;

    /**
     * Context for package info, preferences, the network check and the database in the chained
     * flows. The request methods use the context passed to them instead.
     */
    private final Context mcontext;
    private SecretKeyData mcrypt;
    public ServiceClass(Context context) {
        mcrypt = new SecretKeyData();
        mcontext = context;
    }
    /**
     * Builds a new instance on each call. State shared between instances lives only in the static
     * queue and the MusicPreferance statics.
     */
    public static ServiceClass getInstance(Context context){
        return new ServiceClass(context);
    }

    /** Starts the queue on the first request, on the application context so it holds no screen. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The method is synchronized so that two threads asking at once cannot both see null and
        // create two queues.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Sets the ischeckPlayList flag for the installed version, then moves on to requestAdvertise
     * in every branch shown, including a parse failure and a network failure.
     */
    public void requestService() throws PackageManager.NameNotFoundException {
        // Version code of the installed package. getPackageInfo throws NameNotFoundException, and
        // this method passes that on to its caller.
        final int versionCode = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0).versionCode;
        // Preference stored under the version code as key. The length() call below needs a
        // non-null return.
        String isfirstload = MusicPreferance.getViewApp(mcontext,String.valueOf(versionCode));
        // An empty value means nothing has been saved for this version, so the server is asked.
        // With versionCode 42 and nothing stored under "42", the request goes out.
        if (isfirstload.length()==0) {
            markeRequestView(mcontext, new ServiceClass.onDataCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray jAr = new JSONArray(result);
                        // Compares the first element's playlistID with the version code as text. A
                        // reply of [{"playlistID":"42"}] matches 42. An empty array or a missing
                        // field throws JSONException and lands in the catch below.
                        boolean isSuccess = jAr.getJSONObject(0).getString("playlistID").equals(String.valueOf(versionCode));
                        if (isSuccess) {
                            // On a match the flag is turned off and nothing is saved, so the next
                            // launch of this version asks the server again.
                            MusicPreferance.ApplicationMusic.ischeckPlayList = false;
                        } else {
                            MusicPreferance.ApplicationMusic.ischeckPlayList = true;
                            // On a mismatch the value is saved under the version key, so the next
                            // launch takes the else branch below and makes no request.
                            MusicPreferance.saveViewApp(mcontext,String.valueOf(versionCode));
                        }
                        requestAdvertise();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed is treated like a match: the flag is off,
                        // nothing is saved, and the advertising request still goes out.
                        MusicPreferance.ApplicationMusic.ischeckPlayList = false;
                        requestAdvertise();
                    }
                }
                @Override
                public void onErorr(VolleyError error) {
                    // A network failure has the same outcome as a bad reply: the flag is off,
                    // nothing is saved, and the next launch tries again.
                    MusicPreferance.ApplicationMusic.ischeckPlayList = false;
                    requestAdvertise();
                }
            });
        }else{
            // A value already saved for this version sets the flag without any network call.
            MusicPreferance.ApplicationMusic.ischeckPlayList = true;
            requestAdvertise();
        }
    }

    /**
     * Fetches the advertising setting and stores it. On a network error nothing changes, so
     * ischeckAdsDisplay keeps whatever value it held before.
     */
    public void requestAdvertise() {
        markeAdvertiseView(mcontext, new ServiceClass.onDataCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray jAr = new JSONArray(result);
                    String playlistID = jAr.getJSONObject(0).getString("playlistID");
                    // The playlistID is written to preferences first and then read back, so the
                    // static flag takes whatever form getAdsDisplay returns, not the raw string.
                    MusicPreferance.saveAdsDisplay(mcontext, playlistID);
                    MusicPreferance.ApplicationMusic.ischeckAdsDisplay = MusicPreferance.getAdsDisplay(mcontext);
                } catch (JSONException e1) {
                    // A bad reply skips both the save and the flag update.
                    e1.printStackTrace();
                }
            }
            @Override
            public void onErorr(VolleyError error) {
            }
        });
    }

    public void sendRequestSyncData() {
        // With no connection, the method returns without a request and without any callback.
        final boolean isNetwork = Utility.isNetworkConnected(mcontext);
        if (isNetwork) {
                // The request carries the stored status_update_* marker of each category, as set
                // up in markeRequestAllData.
                markeRequestAllData(mcontext, new ServiceClass.onDataCallback() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            // AddObjectAsyncTask is built from the raw body and hands a JSONObject
                            // to onPostExecute, which AsyncTask runs on the main thread.
                            new AddObjectAsyncTask(result){
                                @Override
                                protected void onPostExecute(JSONObject result) {
                                    // A null result is ignored in handleResult.
                                    handleResult(result);
                                }
                                protected void handleResult(JSONObject response) {
                                    // Runs the parent's onPostExecute before the sections are
                                    // handled.
                                    super.onPostExecute(response);
                                    if(response != null) {
                                        try {
                                            // Each section below is optional, and an absent key
                                            // skips that category. If a section key is present but
                                            // its status_update_* companion is missing, getString
                                            // throws JSONException. The outer catch takes it, so
                                            // every later section is skipped too.
                                            if (response.has("resultDeleteAll")){
                                                String deleteStr = response.getString("resultDeleteAll");
                                                String status_update_delete = response.getString("status_update_delete");
                                                if(!TextUtils.isEmpty(deleteStr)) {
                                                    try {
                                                        // The delete list is parsed as plain JSON with no
                                                        // decrypt step. It is applied on the main thread
                                                        // here, before any decrypt task below is started.
                                                        JSONArray deleteJar = new JSONArray(deleteStr);
                                                        // The reply's status_update_delete value goes to
                                                        // RealmDatabaseAll together with the list of rows to
                                                        // remove.
                                                        RealmDatabaseAll.getInstance(mcontext).deleteDataBase(deleteJar , status_update_delete);
                                                    } catch (JSONException e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                            if (response.has("resultAlbums")) {
                                                String albumsStr = response.getString("resultAlbums");
                                                // The marker is captured in this local and read
                                                // later in the decrypt callback, after handleResult
                                                // has already returned.
                                                String status_update_albums = response.getString("status_update_albums");
                                                if(!TextUtils.isEmpty(albumsStr)) {
                                                    // Album data arrives encrypted. SecretKeyAsyncData
                                                    // is given the encrypted text and hands the
                                                    // decrypted bytes to onPostExecute.
                                                    new SecretKeyAsyncData(albumsStr){
                                                        @Override
                                                        protected void onPostExecute(byte[] result) {
                                                            // Forwards to onDecrypted, which also runs the
                                                            // parent's onPostExecute before parsing.
                                                            onDecrypted(result);
                                                        }
                                                        protected void onDecrypted(byte[] decrypted) {
                                                            super.onPostExecute(decrypted);
                                                            // The bytes are decoded with the platform default
                                                            // charset, which is UTF-8 on Android.
                                                            String json = new String(decrypted);
                                                            try {
                                                                JSONArray albumsJar = new JSONArray(json);
                                                                // The rows are saved together with this category's
                                                                // new marker from the reply. A parse failure skips
                                                                // only this category.
                                                                RealmDatabaseAll.getInstance(mcontext).saveAllAlbums(albumsJar, status_update_albums);
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                    }.execute();
                                                }
                                            }
                                            if (response.has("resultMusic")) {
                                                String musicStr = response.getString("resultMusic");
                                                String status_update_music = response.getString("status_update_music");
                                                if(!TextUtils.isEmpty(musicStr)) {
                                                    try {
                                                        // Same decrypt, parse and save steps as for albums.
                                                        // Only this section also wraps task creation and
                                                        // start in a catch for any exception.
                                                        new SecretKeyAsyncData(musicStr){
                                                            @Override
                                                            protected void onPostExecute(byte[] result) {
                                                                onDecrypted(result);
                                                            }
                                                            protected void onDecrypted(byte[] decrypted) {
                                                                super.onPostExecute(decrypted);
                                                                String json = new String(decrypted);
                                                                try {
                                                                    JSONArray musicJar = new JSONArray(json);
                                                                    // Music rows are saved with status_update_music. A
                                                                    // JSON error here affects no other category.
                                                                    RealmDatabaseAll.getInstance(mcontext).saveAllMusics(musicJar, status_update_music);
                                                                } catch (JSONException e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                            }
                                                        }.execute();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                            if (response.has("resultProduction")) {
                                                String productionStr = response.getString("resultProduction");
                                                String status_update_production = response.getString("status_update_production");
                                                if(!TextUtils.isEmpty(productionStr)) {
                                                    // Production data takes the same path: it is
                                                    // decrypted, parsed as an array and saved with its
                                                    // own marker.
                                                    new SecretKeyAsyncData(productionStr){
                                                        @Override
                                                        protected void onPostExecute(byte[] result) {
                                                            onDecrypted(result);
                                                        }
                                                        protected void onDecrypted(byte[] decrypted) {
                                                            super.onPostExecute(decrypted);
                                                            String json = new String(decrypted);
                                                            try {
                                                                JSONArray productionJar = new JSONArray(json);
                                                                RealmDatabaseAll.getInstance(mcontext).saveAllProduction(productionJar, status_update_production);
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                    }.execute();
                                                }
                                            }
                                            if (response.has("resultKhmerRadio")) {
                                                String resultKhmerRadio = response.getString("resultKhmerRadio");
                                                String status_update_radio = response.getString("status_update_radio");
                                                if(!TextUtils.isEmpty(resultKhmerRadio)) {
                                                    // Radio data is decrypted and saved with
                                                    // status_update_radio. The section key differs in
                                                    // form from the others, so both names must match the
                                                    // server's reply exactly.
                                                    new SecretKeyAsyncData(resultKhmerRadio){
                                                        @Override
                                                        protected void onPostExecute(byte[] result) {
                                                            onDecrypted(result);
                                                        }
                                                        protected void onDecrypted(byte[] decrypted) {
                                                            super.onPostExecute(decrypted);
                                                            String json = new String(decrypted);
                                                            try {
                                                                JSONArray radioJar = new JSONArray(json);
                                                                RealmDatabaseAll.getInstance(mcontext).saveAllRadio(radioJar, status_update_radio);
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                    }.execute();
                                                }
                                            }
                                            if (response.has("resultSinger")) {
                                                String resultSinger = response.getString("resultSinger");
                                                String status_update_singer = response.getString("status_update_singer");
                                                if(!TextUtils.isEmpty(resultSinger)) {
                                                    // Singer data is decrypted and saved with
                                                    // status_update_singer, on the same pattern as the
                                                    // sections above.
                                                    new SecretKeyAsyncData(resultSinger){
                                                        @Override
                                                        protected void onPostExecute(byte[] result) {
                                                            onDecrypted(result);
                                                        }
                                                        protected void onDecrypted(byte[] decrypted) {
                                                            super.onPostExecute(decrypted);
                                                            String json = new String(decrypted);
                                                            try {
                                                                JSONArray singerJar = new JSONArray(json);
                                                                RealmDatabaseAll.getInstance(mcontext).saveAllSingers(singerJar, status_update_singer);
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                    }.execute();
                                                }
                                            }
                                        } catch (JSONException e1) {
                                            // Reached when a getString call above fails. Sections
                                            // whose tasks were already started keep running.
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }.execute();
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    public void onErorr(VolleyError error) {
                    }
                });
        }
    }

    /**
     * Builds a 20-character string from characters of the text Utility.covertEncrypt returns for
     * the constant. Characters may repeat, and no state is kept between calls.
     */
    public static String getTokens() {
        String cvt = Utility.covertEncrypt("cmVzdWx0RGF0YQ==");
        StringBuffer strBuffer = new StringBuffer();
        int length = cvt.length();
        // 20 characters picked at random from the decoded string
        for (int i = 0; i < 20; i++) {
            // The index is the product of Math.random() and length, truncated, so it falls between
            // 0 and length−1. With length 10 and a random value of 0.57, 5.7 truncates to 5.
            strBuffer.append(cvt.charAt((int) (Math.random() * length)));
        }
        return strBuffer.toString();
    }

    /**
     * POSTs the token parameter to the advertising endpoint and passes the raw body, or the Volley
     * error, straight to the callback.
     */
    public void markeAdvertiseView(final Context context, final onDataCallback callback) {
        // The endpoint path comes from a string resource appended to the fixed base address.
        String url =  "https://service.example/web/"+context.getResources().getString(R.string.viewmodeAds893459358);
        // Every request goes through the one queue that getRequestQueue keeps.
        RequestQueue requestQueue = getRequestQueue(context);
        // The default Volley queue delivers the listener and the error listener on the main
        // thread, so the callback runs there.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers when it performs the request, so the static session
                // values are read at send time, not when the request is built.
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                // With getHtassess "abc" and androidgenerate "d1", the input to encodeEncrypt is
                // "abc:d1". A null getHtassess is concatenated as the text "null".
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The parameter name comes from tokenString. The same values are joined with an
                // Android part in the middle, giving "abc:Android:d1" for the example above.
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                return params;
            }
        };
        // 30000 ms timeout and zero retries: one attempt, then the error listener. With no retry,
        // the backoff multiplier is never applied.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Same request shape as markeAdvertiseView, sent to the playlist-view endpoint. requestService
     * reads playlistID from the first element of the reply.
     */
    public void markeRequestView(final Context context, final onDataCallback callback) {
        String url = "https://service.example/web/"+context.getResources().getString(R.string.viewplaylist893459358);
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw text is passed on unparsed, and the caller's own catch handles a
                        // body that is not a JSON array.
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Sync request. Besides the token parameter, it sends the stored marker of each of the six
     * categories that sendRequestSyncData handles.
     */
    public void markeRequestAllData(final Context context, final onDataCallback callback) {
        String url =  "https://service.example/web/"+context.getResources().getString(R.string.syn893459358);
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                // Each marker is read from preferences under its own name. The names match the
                // status_update_* keys read from the reply in sendRequestSyncData.
                params.put("status_update_albums", MusicPreferance.getUpdateDated(mcontext,"status_update_albums"));
                params.put("status_update_music", MusicPreferance.getUpdateDated(mcontext,"status_update_music"));
                params.put("status_update_production", MusicPreferance.getUpdateDated(mcontext,"status_update_production"));
                params.put("status_update_singer", MusicPreferance.getUpdateDated(mcontext,"status_update_singer"));
                params.put("status_update_delete", MusicPreferance.getUpdateDated(mcontext,"status_update_delete"));
                params.put("status_update_radio", MusicPreferance.getUpdateDated(mcontext,"status_update_radio"));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * POSTs an id under a caller-named key. It sends nothing when there is no session value yet.
     */
    public void makeStringRequestWithMusic(String urlString, int id, final String key, final Context context, final onCallback callback) {
        // With no session value the request is not sent: Utility.sendrequestData is started and
        // the caller gets onExpired at once.
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
            callback.onExpired();
        }else {
            RequestQueue requestQueue = getRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, urlString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jObject = new JSONObject(response);
                                // The result key is the text Utility.covertEncrypt returns for the
                                // constant. Only an object holding that key counts as success.
                                if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                    JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                    callback.onSuccess(jAr);
                                }else if(jObject.has("expired")){
                                    Utility.sendrequestData(context);
                                    callback.onExpired();
                                }
                            } catch (Throwable ignored) {}
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onErorr(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headerMap = new HashMap<>();
                    // The key and id go out twice, as a header and as a POST parameter. With key
                    // "k" and id 7, both carry k=7.
                    headerMap.put(key, String.valueOf(id));
                    headerMap.put("User-Agent", "Android");
                    headerMap.put("Accept-Language", "En");
                    headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                    headerMap.put("plat-form", "Android");
                    headerMap.put("device-name", "Android_Khmersong");
                    headerMap.put("device-model", Utility.getDeviceName());
                    headerMap.put("app-type", "Android_Client");
                    headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                    return headerMap;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put(key, String.valueOf(id));
                    params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * GET with no custom headers or parameters. A missing session value starts sendrequestData,
     * but this request is still sent.
     */
    public void makeStringRequestWithGetUrl(final String urlString, final Context context, final onCallback callback) {
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
        }
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // The result key and the expired key are checked in that order, so a
                            // reply holding both is treated as success.
                            if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                callback.onSuccess(jAr);
                            }else if(jObject.has("expired")){
                                Utility.sendrequestData(context);
                                callback.onExpired();
                            }
                        } catch (Throwable ignored) {}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * POST with no headers, no parameters and no session check.
     */
    public void makeStringRequestUrl(final String url, final Context context, final onCallback callback) {
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without the result key throws in getJSONArray and is
                            // swallowed, so this method never calls onExpired, even for an expired
                            // reply.
                            JSONArray jAr =  new JSONObject(response).getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                callback.onSuccess(jAr);
                        } catch (Throwable ignored) {}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * POST that carries only the token headers and parameter. A missing session value starts
     * sendrequestData, but the request is still sent, and getHeaders reads whatever getHtassess
     * holds at send time.
     */
    public void makeStringRequestWithPostUrl(final String url, final Context context, final onCallback callback) {
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
        }
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                    // The unwrapped array goes to the caller on the main thread.
                                    // An expired reply starts a refresh before onExpired.
                                    callback.onSuccess(jAr);
                            }else if(jObject.has("expired")){
                                Utility.sendrequestData(context);
                                callback.onExpired();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Search-style POST. The search text goes in a parameter literally named "key", next to the
     * token parameter, and no extra header is added.
     */
    public void makeStringRequestWithPostParam(String urlString, final String search, final Context context, final onCallback callback) {
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
        }
        final RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                callback.onSuccess(jAr);
                            }else if(jObject.has("expired")){
                                Utility.sendrequestData(context);
                                callback.onExpired();
                            }
                        } catch (Throwable ignored) {}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The field name is fixed here, unlike makeStringRequestWithPostParamAndKey, where
                // the caller chooses it.
                params.put("key", search);
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Like makeStringRequestWithPostParam, except that the caller names the field and the pair is
     * sent both as a header and as a POST parameter.
     */
    public void makeStringRequestWithPostParamAndKey(String urlString, final String value, final String key, final Context context, final onCallback callback) {
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
        }
        final RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                callback.onSuccess(jAr);
                            }else if(jObject.has("expired")){
                                Utility.sendrequestData(context);
                                callback.onExpired();
                            }
                        } catch (Throwable ignored) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                // String.valueOf of a String returns the same text, and returns "null" when value
                // is null.
                headerMap.put(key, String.valueOf(value));
                headerMap.put("User-Agent", "Android");
                headerMap.put("Accept-Language", "En");
                headerMap.put("token-access", Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":"+ MusicPreferance.ApplicationMusic.androidgenerate));
                headerMap.put("plat-form", "Android");
                headerMap.put("device-name", "Android_Khmersong");
                headerMap.put("device-model", Utility.getDeviceName());
                headerMap.put("app-type", "Android_Client");
                headerMap.put("ud-id", MusicPreferance.ApplicationMusic.androidgenerate);
                return headerMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The same pair is also sent as a form parameter, so the server can read it from
                // either place.
                params.put(key, value);
                params.put(MusicPreferance.ApplicationMusic.tokenString, Utility.encodeEncrypt(MusicPreferance.ApplicationMusic.getHtassess+":Android:"+MusicPreferance.ApplicationMusic.androidgenerate));
                return params;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Same steps as makeStringRequestWithGetUrl: a GET with no custom headers, whose reply goes
     * through the same result-or-expired check.
     */
    public void makeStringRequestWithPageGetUrl(final String urlString, final Context context, final onCallback callback) {
        if (MusicPreferance.ApplicationMusic.getHtassess == null) {
            Utility.sendrequestData(context);
        }
        RequestQueue requestQueue = getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            if(jObject.has(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="))) {
                                JSONArray jAr = jObject.getJSONArray(Utility.covertEncrypt("cmVzdWx0RGF0YQ=="));
                                    // The callback gets the unwrapped array only, with no other
                                    // fields of the reply object.
                                    callback.onSuccess(jAr);
                            }else if(jObject.has("expired")){
                                Utility.sendrequestData(context);
                                callback.onExpired();
                            }

                        } catch (Throwable ignored){}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onErorr(error);
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

}
