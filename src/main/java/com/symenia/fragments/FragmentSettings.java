/*
 * Builds the settings screen: a toolbar header and three tappable rows, all in the custom font.
 * onClick sends each row to one of three actions: open the app's store page, open the song request
 * screen, or start an email to a fixed feedback address through a chooser. newInstance accepts
 * only one key and throws on any other.
 */
package com.symenia.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.activities.RequestSongActivity;

public class FragmentSettings extends Fragment implements View.OnClickListener {
    private Typeface myCustomFont;
    //shared variable
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    /**
     * Only "navigate_all_setting" is accepted, and it is stored as the "playlist_type" argument;
     * any other value throws a RuntimeException.
     */
    public static FragmentSettings newInstance(String playlistType) {
        FragmentSettings fragment = new FragmentSettings();
        Bundle args = new Bundle();
        switch (playlistType) {
            case "navigate_all_setting":
                args.putString("playlist_type", playlistType);
                fragment.setArguments(args);
                break;
            default:
                throw new RuntimeException("wrong action type");
        }
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragment_settings, null);

        //setActionBar
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        //text view
        TextView textViewSong = (TextView) view.findViewById(R.id.textView_song);
        TextView textViewRequest = (TextView) view.findViewById(R.id.textViewRequest);
        TextView headerTitle = (TextView)view.findViewById(R.id.header_title);
        TextView textViewRate = (TextView) view.findViewById(R.id.textView_rate);
        //set typeface
        headerTitle.setTypeface(myCustomFont);
        textViewRequest.setTypeface(myCustomFont);
        textViewSong.setTypeface(myCustomFont);
        textViewRate.setTypeface(myCustomFont);
        headerTitle.setText(R.string.setting);

        setupInitialViews(view);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //Setup views
    private void setupInitialViews(View view) {
        // Opens the private "VALUES" preferences and keeps an editor for them; the three rows then
        // get this fragment as their click listener.
        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        RelativeLayout relativeLayoutRate, relativeLayoutRateApp, relativeLayoutRequestSong;
        relativeLayoutRate = (RelativeLayout) view.findViewById(R.id.relativeLayoutRate);
        relativeLayoutRateApp = (RelativeLayout) view.findViewById(R.id.relativeLayoutrateapp);
        relativeLayoutRequestSong = (RelativeLayout) view.findViewById(R.id.relativeLayou_song);
        relativeLayoutRate.setOnClickListener(this);
        relativeLayoutRateApp.setOnClickListener(this);
        relativeLayoutRequestSong.setOnClickListener(this);
    }


    //Set up the actions
    private void gotoRateApplication() {
        // Builds a market: link from the app's own package name, so the link follows whatever
        // package the app is built with.
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When no installed app can handle the market link, the exception is caught and the
            // tap does nothing.
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

        }
    }

    private void gotoRequestSong() {
        // Starts the song request screen with the same fade animation used for other screen
        // changes.
        Intent intent = new Intent(getContext(), RequestSongActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutrateapp:
                gotoRateApplication();
                break;
            case R.id.relativeLayou_song:
                gotoRequestSong();
                break;
            case R.id.relativeLayoutRate:
                // Send mail
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Khmer Music Free");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            default:
                break;
        }
    }
}
