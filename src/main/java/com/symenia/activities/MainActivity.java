/*
 * Hosts the app's sections. A drawer lists them in the custom font, and a tap swaps the matching
 * fragment into content_frame and closes the drawer. The drawer rows are built from SECTIONS, so a
 * row's position is the index that showSection switches on; a new section must go at the same
 * index in both. On a fresh start the first section is chosen from the intent. After recreation
 * the fragment manager keeps the fragment already shown, so no replace is made. Back works in
 * layers: player panel, then drawer, then the activity.
 */
package com.symenia.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.fragments.FragmentAllAlbums;
import com.symenia.fragments.FragmentAllProductions;
import com.symenia.fragments.FragmentAllRadios;
import com.symenia.fragments.FragmentAllSingers;
import com.symenia.fragments.FragmentAllSongs;
import com.symenia.fragments.FragmentLocalAllSongs;
import com.symenia.fragments.FragmentPlaylist;
import com.symenia.fragments.FragmentRequestSong;
import com.symenia.fragments.FragmentSettings;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The main screen: a drawer of the nine sections, the shown section in content_frame, and the
 * player panel. Each section sets its own toolbar, whose home button (ic_menu) opens the drawer.
 */
public class MainActivity extends BaseActivity {
    /**
     * Drawer rows, in the order of the cases in showSection.
     */
    private static final int[] SECTIONS = {R.string.khmersongliten, R.string.newalbums, R.string.allsinger,
            R.string.allproduction, R.string.khmerradio, R.string.alldownloadsong, R.string.playlistSong,
            R.string.requestsong, R.string.setting};
    /**
     * Index of the downloaded songs row in SECTIONS and of the FragmentLocalAllSongs case in
     * showSection; all three must stay equal.
     */
    private static final int SECTION_LOCAL_SONGS = 5;
    private DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setUpDrawer();
        initiSlidingUpPanel();
        updateViewSong(null);
        // DownloadMusicTask's notice comes through the splash screen with DOWNLOAD_MANAGER set.
        if (savedInstanceState == null)
            showSection(getIntent().getBooleanExtra("DOWNLOAD_MANAGER", false) ? SECTION_LOCAL_SONGS : 0);
    }

    private void setUpDrawer() {
        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        // Every row passes through getView, so recycled rows also get the custom font. The row's
        // text sits in android.R.id.text1 of simple_list_item_1.
        ArrayAdapter<String> sections = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setTypeface(myCustomFont);
                return view;
            }
        };
        for (int section : SECTIONS) sections.add(getString(section));
        drawerList.setAdapter(sections);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSection(position);
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Position 0, and any position outside 1 to 8, falls to the default, all songs. Each call
     * builds a new fragment, so choosing the section already shown replaces it with a fresh one.
     */
    private void showSection(int position) {
        Fragment fragment;
        switch (position) {
            case 1: fragment = new FragmentAllAlbums(); break;
            case 2: fragment = new FragmentAllSingers(); break;
            case 3: fragment = new FragmentAllProductions(); break;
            case 4: fragment = new FragmentAllRadios(); break;
            case 5: fragment = new FragmentLocalAllSongs(); break;
            case 6: fragment = new FragmentPlaylist(); break;
            case 7: fragment = new FragmentRequestSong(); break;
            case 8: fragment = FragmentSettings.newInstance("navigate_all_setting"); break;
            default: fragment = FragmentAllSongs.newInstance("navigate_all_song");
        }
        // replace first removes the fragments held in content_frame, so the new section does not
        // stack on the old one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sections' home button is the drawer's menu button.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An expanded player panel collapses first, then an open drawer closes.
        if (isExpand) mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        else if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawers();
        else super.onBackPressed();
    }
}
