/*
 * Builds a two-tab screen whose pages are the ChildFragmentNewAlbum and ChildFragmentOldAlbum
 * child fragments, held in a ViewPager. onCreateView loads the custom font, installs the layout's
 * toolbar as the activity's action bar, then sets up the title and links the TabLayout to the
 * pager. The font field is shared state: it must be loaded before the toolbar title and the custom
 * tab views use it. TITLES gives both the adapter's page titles and the tab labels, by index.
 */
package com.symenia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symenia.R;
import com.symenia.adapter.ViewAdapter;
import com.symenia.childfragment.ChildFragmentNewAlbum;
import com.symenia.childfragment.ChildFragmentOldAlbum;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentAllAlbums extends Fragment {
    /**
     * Index 0 goes with the ChildFragmentNewAlbum page and index 1 with ChildFragmentOldAlbum in
     * both setupViewPager and setupTabTitleFont, so this order and the add order must agree.
     */
    private final String[] TITLES = {"អាល់ប៉ុមថ្មី", "មរកតដើម"};
    private ViewPager pager;
    private ViewAdapter viewAdapter;
    private TabLayout tabLayout;
    public FragmentAllAlbums() {
        // Required empty public constructor
    }

    private Typeface myCustomFont;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        View view = inflater.inflate(R.layout.fragment_library, null);
        // The toolbar has to become the support action bar before setUpToolbar runs, because
        // setUpToolbar reads getSupportActionBar and would otherwise configure a different bar or
        // none.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        setUpToolbar(view);
        setupView(view);
        return view;
    }

    private void setUpToolbar(View view) {
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = view.findViewById(R.id.header_title);
        toolbarTitle.setTypeface(myCustomFont);
        toolbarTitle.setText(R.string.newalbums);
    }

    private void setupView(View view) {
        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tabs);
        // The TabLayout is linked to the pager before the pager has an adapter and builds its tabs
        // once the adapter is set below, so setupTabTitleFont has to run last, when tabs 0 and 1
        // exist.
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setupViewPager(pager);
        pager.setAdapter(viewAdapter);
        // A limit of 2 covers both pages, so neither child fragment is torn down when the user
        // switches tabs.
        pager.setOffscreenPageLimit(2);
        setupTabTitleFont();

    }

    private void setupTabTitleFont() {
        // Each tab gets an inflated TextView as its custom view so that its label can use the
        // loaded font; getTabAt returns null if the adapter produced fewer than two tabs.
        TextView tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabOne.setText(TITLES[0]);
        tabOne.setTypeface(myCustomFont);
        tabLayout.getTabAt(0).setCustomView(tabOne);
        TextView tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        tabTwo.setText(TITLES[1]);
        tabTwo.setTypeface(myCustomFont);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the activity.
        viewAdapter = new ViewAdapter(getChildFragmentManager(),TITLES,TITLES.length);
        viewAdapter.addFragment(ChildFragmentNewAlbum.newInstance(getContext()), TITLES[0]);
        viewAdapter.addFragment(ChildFragmentOldAlbum.newInstance(getContext()), TITLES[1]);
        viewPager.setAdapter(viewAdapter);
    }

}
