/*
 * Builds the shared sliding player panel, binds to the music service and mirrors its playback
 * state in the views of every screen that extends this class. onCreate starts and binds the
 * service only when the static MusicPlayer.mService is still empty, and it registers a
 * connectivity receiver. Subclasses must call initiSlidingUpPanel after their layout is set,
 * because every view field stays null until then. The service reports back through the
 * PlaybackListener methods: setState stores the state in the static mMediaplayState and
 * updatedPlayState redraws the buttons, spinner and progress runnable, while updatedPlayer fills
 * in titles, artwork and lyrics. Clicks go through onClick to MusicPlayer.share(), and the
 * play-mode button cycles a PlayMode that is kept in step with the stored shuffle and repeat
 * preferences.
 */
package com.symenia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.audiofx.AudioEffect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symenia.R;
import com.symenia.database.RealmDatabaseAll;
import com.symenia.database.ServiceClass;
import com.symenia.helper.MySlidingPanelLayout;
import com.symenia.manager.DialogManager;
import com.symenia.manager.MusicPlayer;
import com.symenia.manager.MusicPreferance;
import com.symenia.manager.MusicService;
import com.symenia.models.AllAlbumsRM;
import com.symenia.models.AllMusicRM;
import com.symenia.models.AllSingerRM;
import com.symenia.observablelib.PlaybackListener;
import com.symenia.uicomponent.ListSongBottomSheetDialog;
import com.symenia.uicomponent.PlayPauseView;
import com.symenia.uicomponent.Slider;
import com.symenia.utility.GlideApp;
import com.symenia.utility.LyricView;
import com.symenia.utility.NetworkUtil;
import com.symenia.utility.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener , PlaybackListener {

    /**
     * Static, so the last reported playback state is shared by every subclass and carries over
     * when the user moves between screens. It starts at STATE_NONE, which updatedPlayState has no
     * case for, so nothing is redrawn until the service reports a real state.
     */
    public static int mMediaplayState=PlaybackStateCompat.STATE_NONE;
    /**
     * Loaded from assets in onCreate and applied to the panel's time and title texts and to the
     * rows of the options dialog.
     */
    public Typeface myCustomFont;

    //slide panel view
    public RelativeLayout slidepanelchildtwo_topviewone , slidepanelchildtwo_topviewtwo;
    public PlayPauseView btn_playpause, btn_playpausePanel;
    public ImageView imgbtn_backward, imgbtn_forward , img_bottom_slideone , img_bottom_slidetwo , songAlbumbg ,imgbtn_playlist , imgbtn_playmode , img_iconlyric,imgbtn_moreicon ;

    public ImageView imgbtn_backward_bar, imgbtn_forward_bar;

    public TextView txt_playesongname , txt_songartistname , txt_playesongname_slidetoptwo , txt_songartistname_slidetoptwo;

    private LyricView mLyricView;
    public Slider audio_progress;
    public MySlidingPanelLayout mLayout;
    public TextView txt_timeprogress , txt_timetotal;
    public ProgressBar progressBar , progressBarLoad;
    public DisplayImageOptions options;
    /**
     * Each activity gets its own listener object, but the list of already shown URIs inside it is
     * static and shared by all of them.
     */
    public ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Holds this activity. It is used as the Context for the network receiver, the preferences,
     * Glide and toasts.
     */
    private Context context;


    // Netwrok change receiver
    private NetworkChangeReceiver connection;

    // music service
    private Intent serviceIntent;
    /**
     * Stays null in any activity created while the service was already connected, and onDestroy
     * relies on that to unbind only from the activity that actually bound.
     */
    public ServiceConnection musicConnection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/SamsungKhmer-Regular.ttf");
        connection = new NetworkChangeReceiver();
        // Listens for connectivity broadcasts for as long as the activity exists; onDestroy
        // unregisters it with the same context.
        connection.registerReceiver(context);

        connectionService();
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onResume() {
            super.onResume();
            // Points the service's playback callbacks at whichever activity is in front, because
            // onServiceConnected only ever hands them to the activity that did the binding. This
            // is skipped while the service is not yet connected.
            if (MusicPlayer.mService!=null)
                MusicPlayer.mService.setPlaybackListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure here is swallowed inside the receiver, so destroying an activity whose
        // registration failed does not crash.
        connection.unRegisterReceiver(context);
        // Only the activity that bound the service holds a connection to release.
        if (musicConnection != null) unbindService(musicConnection);
    }

    private void connectionService() {
        // The service reference is static, so only an activity created while it is null starts and
        // binds the service; later activities reuse the existing reference and never create a
        // connection.
        if (MusicPlayer.mService != null) return;
        serviceIntent = new Intent(this, MusicService.class);
        // Starting the service before binding keeps it running after the binding activity unbinds
        // in onDestroy, so playback outlives that screen.
        startService(serviceIntent);
        // The connection object has to exist before bindService, which takes it as an argument.
        createMusicConnection();
        bindService(serviceIntent, musicConnection, Context.BIND_AUTO_CREATE);
    }

    private void createMusicConnection() {
        musicConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName arg0, IBinder binder) {
                // Publishes the bound service through the static field that the other screens and
                // onResume read.
                MusicPlayer.mService = ((MusicService.MusicBinder) binder).getService();
                //set Listene to get music status
                MusicPlayer.mService.setPlaybackListener(BaseActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {MusicPlayer.mService = null;
            }
        };
    }

    // *****************************  update play view *************************************

    public void updatePlayOrPause(int status){
        // Only PAUSED and PLAYING change the icons; any other status leaves them as they are. Both
        // buttons are re-enabled afterwards in every case, so a caller that wants them disabled
        // has to do that after this call.
        switch (status) {
            case PlaybackStateCompat.STATE_PAUSED:
                btn_playpausePanel.Pause();
                btn_playpause.Pause();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                btn_playpausePanel.Play();
                btn_playpause.Play();
                break;
        }
        btn_playpausePanel.setEnabled(true);
        btn_playpause.setEnabled(true);
    }

    public void updatedPlayState(){
        // Drives the panel from the stored static state. PLAYING hides the loading spinner and
        // starts the progress loop; PAUSED stops the loop. BUFFERING also resets the times and
        // bars to zero and locks the buttons, and ERROR only clears the time texts.
        switch (mMediaplayState){
            case PlaybackStateCompat.STATE_PLAYING:
                progressBarLoad.setVisibility(View.GONE);
                updatePlayOrPause(PlaybackStateCompat.STATE_PLAYING);
                // The short 10 delay only starts the loop; from then on the runnable schedules
                // itself.
                audio_progress.postDelayed(mUpdateProgress, 10);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                progressBarLoad.setVisibility(View.GONE);
                updatePlayOrPause(PlaybackStateCompat.STATE_PAUSED);
                audio_progress.removeCallbacks(mUpdateProgress);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                progressBarLoad.setVisibility(View.VISIBLE);
                updatePlayOrPause(PlaybackStateCompat.STATE_PAUSED);
                audio_progress.removeCallbacks(mUpdateProgress);
                txt_timetotal.setText("00:00");
                txt_timeprogress.setText("00:00");
                audio_progress.setValue(0);
                progressBar.setProgress(0);
                // Zeroing lastProgress keeps the first tick after buffering from computing a ratio
                // from the previous song's position.
                lastProgress = 0;
                // These come after updatePlayOrPause because that call re-enables both buttons; in
                // the other order the buttons would stay usable while buffering.
                btn_playpausePanel.setEnabled(false);
                btn_playpause.setEnabled(false);
                break;
            // Unlike buffering, an error keeps the slider and progress bar where they were and
            // leaves the buttons enabled.
            case PlaybackStateCompat.STATE_ERROR:
                progressBarLoad.setVisibility(View.GONE);
                updatePlayOrPause(PlaybackStateCompat.STATE_PAUSED);
                audio_progress.removeCallbacks(mUpdateProgress);
                txt_timetotal.setText("00:00");
                txt_timeprogress.setText("00:00");
                break;
        }
    }

    /**
     * A non-empty path is loaded as a UTF-8 lyric file and the lyric icon is shown, but the lyric
     * view itself keeps its current visibility until the user toggles it from the icon. An empty
     * or null path resets the view and hides both the view and the icon.
     */
    public void showLyricSong(String Path_Lyric){
        if(!TextUtils.isEmpty(Path_Lyric)){
            mLyricView.setLyricFile(Path_Lyric, "UTF-8");
            // Drawable alpha runs from 0 to 255, so 200 leaves the lyric background slightly
            // see-through.
            mLyricView.getBackground().setAlpha(200);
            img_iconlyric.setVisibility(View.VISIBLE);
        }else {
            mLyricView.reset("No lyrics yet");
            mLyricView.setVisibility(View.GONE);
            img_iconlyric.setVisibility(View.GONE);
        }
    }

    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every listener in the process shares one record of URIs that
         * have already faded in. Entries are never removed, so each URI fades only on its first
         * display.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load delivers a null bitmap; its URI is not recorded, so a later successful
            // load of it still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades the image in over 500 milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * The player position saved by the previous progress tick or by a seek from the slider;
     * buffering sets it back to 0.
     */
    private int lastProgress = 0;
    private float audioProgress = 0;

    /**
     * Progress loop that runs on the slider's handler. It moves the lyric view, slider, small
     * progress bar and both time texts to the player's position, and reschedules itself while
     * music plays.
     */
    private Runnable mUpdateProgress = new Runnable() {
        public void run() {
            int pos = MusicPlayer.share().position();
            int duration = MusicPlayer.share().duration();
            // sync lyric view with the playback position
            mLyricView.setCurrentTimeMillis(pos);
            // The ratio uses the position saved on the previous run, and pos is stored only
            // afterwards for the next run. With a duration of 200000 and a previous position of
            // 50000 the ratio is 0.25, which becomes 25 on the 0 to 100 scale of the slider and
            // the bar.
            audioProgress = (float) lastProgress / duration;
            lastProgress = pos;
            audio_progress.setValue((int) (audioProgress * 100));
            progressBar.setProgress((int) (audioProgress * 100));

            txt_timeprogress.setText(Utility.formatTime(pos));
            txt_timetotal.setText(Utility.formatTime(duration));

            // Reschedules every 50 while playing. Once playback stops, the loop ends and only a
            // later PLAYING state in updatedPlayState starts it again.
            if (MusicPlayer.share().isPlaying()) {
                audio_progress.postDelayed(mUpdateProgress, 50);
            }else {
                audio_progress.removeCallbacks(this);
            }
        }
    };

    /**
     * Looks up every panel view by id, so the current layout must contain all of them; wires the
     * click, slide and seek listeners and restores the play mode. It must run before setState,
     * updatedPlayer or updateViewSong touch the views.
     */
    public void initiSlidingUpPanel(){
        mLayout = (MySlidingPanelLayout)findViewById(R.id.sliding_layout);
        songAlbumbg = (ImageView) findViewById(R.id.image_songAlbumbg_mid);
        img_bottom_slideone = (ImageView) findViewById(R.id.img_bottom_slideone);
        img_bottom_slidetwo = (ImageView) findViewById(R.id.img_bottom_slidetwo);
        //textview
        txt_timeprogress = (TextView)findViewById(R.id.slidepanel_time_progress);
        txt_timetotal = (TextView)findViewById(R.id.slidepanel_time_total);

        btn_playpause = (PlayPauseView)findViewById(R.id.btn_play);
        btn_playpausePanel = (PlayPauseView)findViewById(R.id.bottombar_play);

        imgbtn_backward = (ImageView)findViewById(R.id.btn_backward);
        imgbtn_forward = (ImageView)findViewById(R.id.btn_forward);
        //playbar
        imgbtn_backward_bar = (ImageView)findViewById(R.id.btn_backward_bar);
        imgbtn_forward_bar = (ImageView)findViewById(R.id.btn_forward_bar);

        imgbtn_playlist = (ImageView)findViewById(R.id.btn_playlist);
        imgbtn_playmode = (ImageView)findViewById(R.id.btn_playmode);
        img_iconlyric = (ImageView)findViewById(R.id.bottombar_img_lyrics);
        imgbtn_moreicon = (ImageView)findViewById(R.id.bottombar_moreicon);

        //progreebar
        progressBarLoad = (ProgressBar)findViewById(R.id.PlayProgress);
        progressBar = (ProgressBar)findViewById(R.id.song_progress_normal);
        //lyric view
        mLyricView = (LyricView)findViewById(R.id.lyric_view);

        audio_progress = (Slider)findViewById(R.id.audio_progress_control);

        audio_progress.setValue(0);
        audio_progress.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white));

        // Until the service reports a state, the panel shows paused, disabled buttons and zero
        // times.
        btn_playpausePanel.Pause();
        btn_playpause.Pause();
        txt_timetotal.setText("00:00");
        txt_timeprogress.setText("00:00");
        btn_playpausePanel.setEnabled(false);
        btn_playpause.setEnabled(false);
        txt_playesongname = (TextView)findViewById(R.id.txt_playesongname);
        txt_songartistname = (TextView)findViewById(R.id.txt_songartistname);

        //view two
        txt_playesongname_slidetoptwo = (TextView)findViewById(R.id.txt_playesongname_slidetoptwo);
        txt_songartistname_slidetoptwo = (TextView)findViewById(R.id.txt_songartistname_slidetoptwo);
        //font face
        txt_timetotal.setTypeface(myCustomFont);
        txt_timeprogress.setTypeface(myCustomFont);

        txt_playesongname.setTypeface(myCustomFont);
        txt_songartistname.setTypeface(myCustomFont);

        txt_playesongname_slidetoptwo.setTypeface(myCustomFont);
        txt_songartistname_slidetoptwo.setTypeface(myCustomFont);

        //top panel view
        slidepanelchildtwo_topviewone = (RelativeLayout)findViewById(R.id.slidepanelchildtwo_topviewone);
        slidepanelchildtwo_topviewtwo = (RelativeLayout)findViewById(R.id.slidepanelchildtwo_topviewtwo);

        // Starts with the mini bar shown and the expanded header hidden, which matches a collapsed
        // panel; the slide listener cross-fades the two after that.
        slidepanelchildtwo_topviewone.setVisibility(View.VISIBLE);
        slidepanelchildtwo_topviewtwo.setVisibility(View.INVISIBLE);

        //topbarone
        slidepanelchildtwo_topviewone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        //topbartwo
        slidepanelchildtwo_topviewtwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        //Shuffel mode
        int PlayShuffel = MusicPreferance.getShuffel(context);
        int PlayRepeat = MusicPreferance.getRepeat(context);
        if (PlayShuffel == 0){
            if(PlayRepeat == 1) {
                imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_repeat_dark_select));
                MusicPlayer.share().setRepeatMode(1);
                Utility.changeColorSet(context,imgbtn_playmode,true);
                mPlayMode = PlayMode.CURRENT;
            }else {
                imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_repeat_dark));
                MusicPlayer.share().setRepeatMode(0);
                Utility.changeColorSet(context,imgbtn_playmode,false);
                mPlayMode = PlayMode.REPEAT_NONE;
            }
        }else if (PlayShuffel == 1){
            imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shuffle_dark));
            MusicPlayer.share().setShuffleMode(1);
            Utility.changeColorSet(context,imgbtn_playmode,true);
            mPlayMode = PlayMode.SHUFFLE;
        }
        audio_progress.setOnValueChangedListener(new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // The slider reports 0 to 100, which is scaled to the song length; for example, a
                // value of 40 on a duration of 180000 seeks to 72000.
                int progress = (int) ((value / 100.0f) * MusicPlayer.share().duration());
                MusicPlayer.share().seekSong(progress);
                // Storing the seek target makes the next progress tick compute its ratio from the
                // new spot rather than the old position.
                lastProgress = progress;
            }
        });
        mLyricView.setLineSpace(15.f);
        mLyricView.setTextSize(16.f);
        // The lyric view starts passive. The first click on it (below) turns on playing and
        // touching, after which choosing a line seeks the player to that line's time.
        mLyricView.setPlayable(false);
        mLyricView.setTouchable(false);
        mLyricView.setOnPlayerClickListener(new LyricView.OnPlayerClickListener() {
            @Override
            public void onPlayerClicked(long progress, String content) {
                MusicPlayer.share().seekSong((int)progress);
            }
        });
        mLyricView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLyricView.setPlayable(true);
                mLyricView.setTouchable(true);
            }
        });
        imgbtn_backward.setOnClickListener(this);
        imgbtn_forward.setOnClickListener(this);
        imgbtn_playlist.setOnClickListener(this);
        imgbtn_playmode.setOnClickListener(this);
        img_iconlyric.setOnClickListener(this);
        imgbtn_moreicon.setOnClickListener(this);

        imgbtn_backward_bar.setOnClickListener(this);
        imgbtn_forward_bar.setOnClickListener(this);

        btn_playpausePanel.setOnClickListener(this);
        btn_playpause.setOnClickListener(this);

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, and it drives the
                // cross-fade between the mini bar and the expanded header.
                setMiniPlayerAlphaProgress(slideOffset);
                // Any offset other than 0 counts as expanded, so even a partly dragged panel sets
                // isExpand to true.
                if(slideOffset == 0){
                    isExpand = false;
                }else {
                    isExpand = true;
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    isExpand = true;
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    isExpand = false;
                }
            }
        });
    }

    /**
     * Cross-fades the two top bars. At progress 0 the mini bar is fully opaque and the header is
     * GONE; at 1 the mini bar is GONE and the header is opaque; at 0.5 both are visible at half
     * alpha. Returns early until initiSlidingUpPanel has found the views.
     */
    private void setMiniPlayerAlphaProgress (@FloatRange(from = 0.0, to = 1.0) float progress){
        if (slidepanelchildtwo_topviewone == null) return;
        slidepanelchildtwo_topviewone.setAlpha(1 - progress);
        slidepanelchildtwo_topviewtwo.setAlpha(progress);
        slidepanelchildtwo_topviewone.setVisibility(1 - progress == 0 ? View.GONE : View.VISIBLE);
        slidepanelchildtwo_topviewtwo.setVisibility(1 - progress != 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every screen shows the service's song and play state in its player panel.
     */
    @Override
    public void updatedPlayer(AllMusicRM Music_R) {
        updateViewSong(Music_R);
    }

    @Override
    public void setLyricPlayer(String text_lyric) {
    }

    @Override
    public void setState(int state) {
        mMediaplayState = state;
        // The state is stored before the redraw because updatedPlayState reads the static field
        // rather than a parameter.
        updatedPlayState();
    }

    public void updateViewSong(AllMusicRM Music_R){
        // A null argument falls back to the player's current song, so callers can refresh the
        // panel without passing one.
        if (Music_R == null){Music_R = MusicPlayer.share().getCurrentMusicRM();}
        String Song_title;
        String Album_Title = "";
        String SingerName = "";
        // Artwork is loaded only when the song names an image and the playlist flag is set;
        // otherwise the previous artwork stays in place.
        if(!TextUtils.isEmpty(Music_R.getImage_album()) && MusicPreferance.ApplicationMusic.ischeckPlayList){

            String photoUrl = "http://songs.example/web/assets/images/music/"+Music_R.getImage_album();

            // A music size of "-1" marks a radio item. Its artwork comes from the radio folder.
            if("-1".equals(Music_R.getMusic_size())){
                photoUrl = "http://songs.example/web/assets/images/radio/"+Music_R.getImage_album();
            }
            GlideApp.with(context)
                    .load(photoUrl)
                    .centerCrop()
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.thumbnail))
                    .into(songAlbumbg);
        }
        // Songs with a non-empty view field get their album title and singer from the Realm
        // lookups by metadata id and singer id. Other songs use the metadata id itself as the
        // album text and show no singer.
        if(!TextUtils.isEmpty(Music_R.getMusic_view())) {
            AllAlbumsRM albumRM = RealmDatabaseAll.getInstance(this).getAlbumsByalbumID(Music_R.getMetadata_id());
            AllSingerRM singerRM = RealmDatabaseAll.getInstance(this).getSingerBysingerID(Music_R.getSinger_id());
            Album_Title = albumRM.getTitle_album() == null ? "" : albumRM.getTitle_album();
            // The singer name carries its own " - " separator so it can be put straight in front
            // of the album title.
            SingerName = singerRM.getSinger_name() == null ? "" : singerRM.getSinger_name()+" - ";
        }else{
            Album_Title = Music_R.getMetadata_id();
        }

        // A default title replaces an empty one, so Song_title is never empty and fullTitle below
        // is always filled.
        Song_title = TextUtils.isEmpty(Music_R.getMusic_title()) ? "Khmer Music Free" : Music_R.getMusic_title();

        // The singer is kept only when there is an album title. For example, song "A", singer "B"
        // and album "C" give Album_Title "B - C" and fullTitle "A - B - C"; with no album title,
        // the mini bar shows only "A" and the artist lines stay empty.
        Album_Title = TextUtils.isEmpty(Album_Title) ? "" : SingerName + Album_Title;

        String albumSuffix = TextUtils.isEmpty(Album_Title) ? "" : " - "+Album_Title;
        String fullTitle = TextUtils.isEmpty(Song_title) ? "" : Song_title+albumSuffix;

        //set view
        txt_playesongname.setText(fullTitle);
        txt_songartistname.setText(Album_Title);

        txt_playesongname_slidetoptwo.setText(Song_title);
        txt_songartistname_slidetoptwo.setText(Album_Title);

        // Sets the icons from the player's live state; the updatedPlayState call at the end then
        // applies the stored state on top of this.
        if (MusicPlayer.share().isPlaying()) {
            btn_playpausePanel.Play();
            btn_playpause.Play();
        } else {
            btn_playpausePanel.Pause();
            btn_playpause.Pause();

        }

        showLyricSong(Music_R.getLyric());
        updatedPlayState();
    }

    /**
     * Flips the icons from the state before toggling, so the buttons respond at once; the
     * service's next setState call redraws them from the real state.
     */
    public void PlayPauseEvent(View view){
        if (MusicPlayer.share().isPlaying()) {
            btn_playpausePanel.Pause();
            btn_playpause.Pause();
        } else {
            btn_playpausePanel.Play();
            btn_playpause.Play();
        }
        MusicPlayer.share().playOrPause();
    }

    @Override
    public void onClick(View v) {
        // The full-panel and bottom-bar versions of the back, forward and play buttons share one
        // behaviour each.
        switch (v.getId()) {
            case R.id.btn_backward:
                MusicPlayer.share().previous();
                break;
            case R.id.btn_backward_bar:
                MusicPlayer.share().previous();
                break;
            case R.id.btn_forward:
                MusicPlayer.share().next();
                break;
            case R.id.btn_forward_bar:
                MusicPlayer.share().next();
                break;
            case R.id.btn_play:
                PlayPauseEvent(v);
                break;
            case R.id.btn_playlist:
                ListSongBottomSheetDialog bottomSheetFragment = ListSongBottomSheetDialog.getInstance();
                bottomSheetFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                break;
            case R.id.bottombar_play:
                PlayPauseEvent(v);
                break;
            case R.id.btn_playmode:
                // Cycles REPEAT_NONE to CURRENT to SHUFFLE and back to REPEAT_NONE. Each step sets
                // both shuffle and repeat, so only one mode is active in the player, and the icon
                // tint is on for CURRENT and SHUFFLE. A toast names the new mode.
                if(mPlayMode == PlayMode.REPEAT_NONE){
                    imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_repeat_dark_select));
                    MusicPlayer.share().setShuffleMode(0);
                    MusicPlayer.share().setRepeatMode(1);
                    Utility.changeColorSet(context,imgbtn_playmode,true);
                    mPlayMode = PlayMode.CURRENT;
                    Utility.showToast(this,"ស្តាប់តែមួយបទ");
                }else if (mPlayMode == PlayMode.CURRENT){
                    imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shuffle_dark));
                    MusicPlayer.share().setShuffleMode(1);
                    MusicPlayer.share().setRepeatMode(0);
                    Utility.changeColorSet(context,imgbtn_playmode,true);
                    mPlayMode = PlayMode.SHUFFLE;
                    Utility.showToast(this,"ស្តាប់ឆ្លាស់");
                }else if (mPlayMode == PlayMode.SHUFFLE){
                    imgbtn_playmode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_repeat_dark));
                    MusicPlayer.share().setShuffleMode(0);
                    MusicPlayer.share().setRepeatMode(0);
                    Utility.changeColorSet(context,imgbtn_playmode,false);
                    mPlayMode = PlayMode.REPEAT_NONE;
                    Utility.showToast(this,"ស្តាប់ទាំងអស់");
                }
                break;
            case R.id.bottombar_img_lyrics:
                // Toggles the lyric panel; the lyric icon that triggers this is visible only when
                // showLyricSong loaded a lyric file.
                if(mLyricView.getVisibility()== View.VISIBLE){
                    mLyricView.setVisibility(View.GONE);
                }else {
                    mLyricView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bottombar_moreicon:
                // Opens the options only when the player has a song list, so the dialog always
                // receives the current song.
                if(MusicPlayer.share().getArrayListSong().size() != 0) {
                    showOptionPlayerDailog(this, MusicPlayer.share().getCurrentMusicRM());
                }
            break;
        }
    }

    // *****************************  Show dailog *************************************

    public void showOptionPlayerDailog(final Activity activity, final AllMusicRM AllMusic){
        // Builds a list dialog of four actions for the given song. The order in which rows are
        // added fixes their positions 0 to 3, and onItemClick switches on those same positions, so
        // the two must be changed together.
        LayoutInflater layoutinflater = activity.getLayoutInflater();
        ListView listviewshow = (ListView) layoutinflater.inflate(R.layout.addplaylist_layout, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(listviewshow);
        final AlertDialog dialog = builder.create();
        ArrayAdapter<String> adapterList = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView textView = (TextView) v.findViewById(android.R.id.text1);
                textView.setTextSize(17);
                textView.setTypeface(myCustomFont);
                return v;
            }
        };
        adapterList.add(activity.getString(R.string.local_song));
        adapterList.add(activity.getString(R.string.add_playlist));
        adapterList.add(activity.getString(R.string.add_equalizer));
        // getInstance is called before the static timerString is read; the fourth row shows
        // whatever that field holds at this point.
        DialogManager.getInstance(activity);
        adapterList.add(DialogManager.timerString);

        listviewshow.setAdapter(adapterList);
        listviewshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //add local song
                        DialogManager.getInstance(activity).checkStoragePermission(activity, AllMusic);
                        break;
                    case 1:
                        //add to playlist
                        DialogManager.getInstance(activity).showPlaylistDialog(activity, AllMusic);
                        break;
                    case 2:
                        try {
                            // Opens any installed audio-effects panel for the player's session;
                            // when no app handles the intent, a toast is shown instead of
                            // crashing.
                            startActivityForResult(createEffectsIntent(),666);
                        }
                        catch (ActivityNotFoundException notFound){
                            Toast.makeText(context, "Equalizer not found", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        //setTimerCloseApp
                        DialogManager.getInstance(activity).setTimerCloseApp(activity);
                        break;
                }
                // The dialog closes after any row is chosen, including when the equalizer could
                // not be opened.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static Intent createEffectsIntent() {
        // Passing the player's audio session id lets the effects panel act on this player's
        // output.
        Intent effectsIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        effectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, MusicPlayer.share().getAudioSessionId());
        return effectsIntent;
    }

    /**
     * CURRENT goes with repeat mode 1 and SHUFFLE with shuffle mode 1; REPEAT_NONE clears both.
     */
    public enum PlayMode {
        REPEAT_NONE,
        CURRENT,
        SHUFFLE
    }

    /**
     * Null until initiSlidingUpPanel restores it from the preferences.
     */
    private PlayMode mPlayMode;

    /**
     * Inner class, so each instance belongs to the activity that created it; it reacts to
     * connectivity broadcasts by starting data requests when the network comes back.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Registration errors are swallowed, so a failed registration simply leaves the activity
         * without network updates.
         */
        public void registerReceiver(Context context) {
            try {
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, intentFilter);
            } catch (Exception ex) {
            }
        }

        public void unRegisterReceiver(Context context) {
            try {
                context.unregisterReceiver(this);
            } catch (Exception ex) {
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The shared ischeckInternet flag makes requests fire only on a change from offline to
            // online, not on every broadcast while connected.
            int status = NetworkUtil.getConnectivityStatus(context);
            if (status != NetworkUtil.TYPE_NOT_CONNECTED) {
                if (!MusicPreferance.ApplicationMusic.ischeckInternet) {
                            try {
                                // The flag is set before the requests, so if one throws, the error
                                // is swallowed and nothing is retried until a disconnect clears
                                // the flag again.
                                MusicPreferance.ApplicationMusic.ischeckInternet = true;
                                // A non-null getHtassess selects the service requests plus a data
                                // sync; otherwise the utility request runs instead.
                                if(MusicPreferance.ApplicationMusic.getHtassess != null){
                                    ServiceClass.getInstance(context).requestService();
                                    ServiceClass.getInstance(context).sendRequestSyncData();
                                }else {
                                    Utility.sendrequestData(context);
                                }
                            } catch (Throwable tx) {
                            }
                }
            } else if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                // Clearing the flag lets the next reconnect trigger the requests again.
                MusicPreferance.ApplicationMusic.ischeckInternet = false;
            }
        }
    }

    /**
     * True while the panel is expanded or partly dragged, and false once it is fully collapsed;
     * the slide and state callbacks in initiSlidingUpPanel both update it.
     */
    public boolean isExpand = false;

    }
