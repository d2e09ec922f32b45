/*
 * Shows a form for requesting a song and posts it to a web endpoint through Volley. A send happens
 * only when the song title field is not empty. The fragment counts sends in arrayListCount, and
 * once the count goes past five, pressing send just clears the fields. A successful response
 * clears the form and shows a confirmation; a failure removes one count, leaves the fields as
 * typed and shows an error toast.
 */
package com.symenia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.symenia.R;
import com.symenia.database.ServiceClass;
import com.symenia.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentRequestSong extends Fragment {
    private EditText songTitle, singerName, description;
    private Button buttonSend;
    private Typeface customfont;
    /**
     * Counts sends in flight or completed: one entry is added per send, and one is removed when a
     * send fails.
     */
    private ArrayList<Long> arrayListCount = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for the fragment's options to be included in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customfont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragment_requestsong, null);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpToolbar(view);
        setupView(view);
        return view;
    }

    private void setUpToolbar(View mRootView) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        TextView headerTitle = (TextView) mRootView.findViewById(R.id.header_title);
        headerTitle.setTypeface(customfont);
        headerTitle.setText(R.string.requestsong);
    }

    private void setupView(View view) {
        songTitle = (EditText) view.findViewById(R.id.song_name);
        singerName = (EditText) view.findViewById(R.id.singer_name);
        description = (EditText) view.findViewById(R.id.description);
        buttonSend = (Button) view.findViewById(R.id.button_sendrequest);
        // The hints are set here as literal strings, and each field gets the custom font.
        singerName.setHint("ឈ្មោះអ្នកចម្រៀង");
        songTitle.setHint("ចំណងជើងបទចម្រៀង");
        description.setHint("ពត័មានផ្សេងៗ");
        description.setTypeface(customfont);
        singerName.setTypeface(customfont);
        songTitle.setTypeface(customfont);
        buttonSend.setTypeface(customfont);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the song title is required; the singer and description may be empty.
                if (songTitle.length() > 0) {
                    // The check allows a send while the count is 0 through 5, so six sends
                    // succeed: at count 6 the else branch runs and clears the three fields without
                    // sending or showing a message.
                    if(arrayListCount.size() <= 5) {
                        arrayListCount.add(1L);
                        requestSongServer();
                    } else {
                        songTitle.setText("");
                        singerName.setText("");
                        description.setText("");
                    }
                }else
                    Utility.showToast(getContext(), getString(R.string.getsongRequestmessage));
            }
        });
    }

    private void requestSongServer() {
        // Every send goes through the app's one queue.
        RequestQueue requestQueue = ServiceClass.getRequestQueue(getContext());
        int socketTimeout = 30000; // 30 seconds
        // A 30-second timeout with a retry count of 0 means Volley makes a single attempt and then
        // calls the error listener.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        StringRequest request = new StringRequest(Request.Method.POST, "http://songrequests.example/api/" + getResources().getString(R.string.abc753554343467583),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The fields are cleared even when the fragment is detached. Only the
                        // toast, which needs a context and resources, is guarded by isAdded.
                        songTitle.setText("");
                        singerName.setText("");
                        description.setText("");
                        // The screen may have been left while the request was on its way.
                        if (isAdded()) Utility.showToast(getContext(), getString(R.string.getsongRequest));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the fields keep what was typed, the failed send is given
                        // back to the limit, and the error is shown.
                        arrayListCount.remove(arrayListCount.size() - 1);
                        if (isAdded()) Utility.showToast(getContext(), getString(R.string.error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley sends these as the form body of the POST. The title and singer are
                // prefixed with "android: ", but the description is sent as typed.
                params.put("songtitle", "android: " + songTitle.getText().toString());
                params.put("singername", "android: " + singerName.getText().toString());
                params.put("description", description.getText().toString());
                return params;
            }
        };
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }
}
