/*
 * Builds a tabbed song browser: a toolbar with a custom-font title and a search action, above a
 * scrollable tab strip bound to a ViewPager of six child fragments. newInstance accepts a single
 * type string and stores it in the arguments, and onCreate reads it back into action. onCreateView
 * loads the font first, because setUpToolbar and setupTabTitleFont both apply it. It then installs
 * the toolbar as the activity's support action bar before setUpToolbar reads that action bar.
 * setupView fills the pager through setupViewPager and only afterwards gives each tab a custom
 * label, since the tabs come from the pager's adapter.
 */
package com.symenia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.activities.SearchActivity;
import com.symenia.adapter.ViewAdapter;
import com.symenia.childfragment.ChildFragmentNewMusic;
import com.symenia.childfragment.ChildFragmentOldMusic;
import com.symenia.childfragment.ChildFragmentPopMusic;
import com.symenia.childfragment.ChildFragmentRemixMusic;
import com.symenia.childfragment.ChildFragmentRequestMusic;
import com.symenia.childfragment.ChildFragmentWeddingMusic;

public class FragmentAllSongs extends Fragment {

    private ViewPager pager;
    private TabLayout tabLayout;
    private String action;
    private ViewAdapter viewAdapter;
    private Typeface myCustomFont;
    /**
     * Six tab labels, in the same order the child fragments are added in setupViewPager, so index
     * i labels both page i and tab i; the array and its length are also handed to ViewAdapter.
     */
    private String[] TITLES = {"\u1785\u17c6\u179a\u17c0\u1784\u1790\u17d2\u1798\u17b8\u17d7",
            "\u1796\u17c1\u1789\u1793\u17b7\u1799\u1798", "\u1785\u17c6\u179a\u17c0\u1784\u178a\u17be\u1798",
            "\u1797\u17d2\u179b\u17c1\u1784\u1780\u17b6\u179a", "\u179f\u17c6\u178e\u17bc\u1798\u1796\u179a",
            "\u1789\u17b6\u1780\u17cb"};

    public FragmentAllSongs() {

    }

    /**
     * Any type other than "navigate_all_song" throws a RuntimeException, and a null type throws
     * NullPointerException from the String switch, so a fragment built here always carries that
     * one value under "playlist_type".
     */
    public static FragmentAllSongs newInstance(String type) {
        FragmentAllSongs fragment = new FragmentAllSongs();
        Bundle args = new Bundle();

        switch (type) {
            case "navigate_all_song":
                args.putString("playlist_type", type);
                fragment.setArguments(args);
                break;
            default:
                throw new RuntimeException("wrong action type");
        }
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made through the empty constructor rather than
        // newInstance, and action then stays null.
        if (getArguments() != null) {
            action = getArguments().getString("playlist_type");

        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before setUpToolbar and setupView, which read myCustomFont; it needs an
        // attached context, as getContext() is dereferenced.
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Hanuman.ttf");
        // No parent is passed, so the view is not attached here and the framework attaches the
        // returned view to the container.
        View view = inflater.inflate(R.layout.fragment_library, null, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setUpToolbar(view);
        setupView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this flag the fragment receives neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already placed by the activity or other fragments, so only
        // this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.memu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_searchbutton:
                // The next line casts the context to Activity to set a fade-in transition, so the
                // fragment must be hosted directly by an Activity; returning true marks the item
                // handled.
                getContext().startActivity(new Intent(getContext(), SearchActivity.class));
                ((Activity) getContext()).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpToolbar(View view) {
        // Reads the action bar backed by the toolbar installed just before this call in
        // onCreateView, so the order there matters or this would be null.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView titleTxt = (TextView) view.findViewById(R.id.header_title);
        titleTxt.setTypeface(myCustomFont);
        titleTxt.setText(R.string.khmersongliten);
    }


    private void setupView(View view) {

        pager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Scrollable mode lets all six tabs keep their width instead of being squeezed to fit the
        // screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(pager);

        // The adapter must exist before setupTabTitleFont runs, because setupWithViewPager creates
        // tabs only from the pager's adapter.
        setupViewPager(pager);
        pager.setAdapter(viewAdapter);

        // Keeps two pages on each side alive; with page index 2 shown, pages 0 to 4 stay created
        // and only page 5 may be destroyed.
        pager.setOffscreenPageLimit(2);

        setupTabTitleFont();
    }

    /**
     * Each tab gets its own freshly inflated TextView, since one view cannot be the custom view of
     * two tabs; getTabAt(0) to getTabAt(5) must all return tabs, or setCustomView is called on
     * null.
     */
    private void setupTabTitleFont() {
        TextView tabText1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText1.setText(TITLES[0]);
        tabText1.setTypeface(myCustomFont);
        tabLayout.getTabAt(0).setCustomView(tabText1);

        TextView tabText2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText2.setText(TITLES[1]);
        tabText2.setTypeface(myCustomFont);
        tabLayout.getTabAt(1).setCustomView(tabText2);

        TextView tabText3 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText3.setText(TITLES[2]);
        tabText3.setTypeface(myCustomFont);
        tabLayout.getTabAt(2).setCustomView(tabText3);

        TextView tabText4 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText4.setText(TITLES[3]);
        tabText4.setTypeface(myCustomFont);
        tabLayout.getTabAt(3).setCustomView(tabText4);

        TextView tabText5 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText5.setText(TITLES[4]);
        tabText5.setTypeface(myCustomFont);
        tabLayout.getTabAt(4).setCustomView(tabText5);

        TextView tabText6 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabText6.setText(TITLES[5]);
        tabText6.setTypeface(myCustomFont);
        tabLayout.getTabAt(5).setCustomView(tabText6);
    }
    /**
     * getChildFragmentManager makes the six pages children of this fragment, so their lifecycle
     * follows this fragment rather than the activity; the add order must match TITLES.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewAdapter = new ViewAdapter(getChildFragmentManager(),
                TITLES, TITLES.length);
        viewAdapter.addFragment(ChildFragmentNewMusic.newInstance(getContext()), TITLES[0]);
        viewAdapter.addFragment(ChildFragmentPopMusic.newInstance(getContext()), TITLES[1]);
        viewAdapter.addFragment(ChildFragmentOldMusic.newInstance(getContext()), TITLES[2]);
        viewAdapter.addFragment(ChildFragmentWeddingMusic.newInstance(getContext()), TITLES[3]);
        viewAdapter.addFragment(ChildFragmentRequestMusic.newInstance(getContext()), TITLES[4]);
        viewAdapter.addFragment(ChildFragmentRemixMusic.newInstance(getContext()), TITLES[5]);
        viewPager.setAdapter(viewAdapter);
    }

}
