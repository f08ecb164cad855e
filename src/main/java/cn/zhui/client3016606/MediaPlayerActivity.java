/*
 * Plays the intent's "url", resolved through ServerApi, in a MediaPlayer prepared asynchronously;
 * MediaPreparedListener takes over when preparation completes. The play/pause, seek bar and close
 * listeners hold only the activity. They reach the player, the views, the scheduler and the
 * handler through the static getters. The single-thread scheduler runs timed work and the handler
 * posts to the UI thread. onDestroy shuts the scheduler down before it releases the player.
 */
package cn.zhui.client3016606;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ServerApi;
import unnamed.MediaCloseListener;
import unnamed.MediaPlayPauseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;

/**
 * The media player: plays the intent's "url" with play/pause, a seek bar, the time and close.
 */
public class MediaPlayerActivity extends Activity {
    private final Handler handler = new Handler();
    /**
     * A single worker thread, so scheduled tasks never run at the same time as each other.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private MediaPlayer player;
    private ImageView playButton;
    private View loadingView;
    private View controlView;
    private TextView titleView;
    private TextView timeText;
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.manager.add(this);
        setContentView(R.layout.media_player);
        this.loadingView = findViewById(R.id.media_loading);
        this.controlView = findViewById(R.id.media_controls);
        this.titleView = (TextView) findViewById(R.id.media_title);
        this.timeText = (TextView) findViewById(R.id.media_time);
        this.seekBar = (SeekBar) findViewById(R.id.media_seek);
        this.playButton = (ImageView) findViewById(R.id.media_play);
        this.playButton.setOnClickListener(new MediaPlayPauseListener(this));
        this.seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new MediaCloseListener(this));
        this.player = new MediaPlayer();
        this.player.setOnPreparedListener(new MediaPreparedListener(this));
        // setDataSource and prepareAsync can throw, for example on a bad url. The toast then shows
        // the error message, and the player is never prepared.
        try {
            this.player.setDataSource(ServerApi.getImageUrl(this, getIntent().getStringExtra("url"), 0, 0));
            this.player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.web_load_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.context = this;
    }

    @Override
    protected void onDestroy() {
        // shutdownNow comes first so no queued task starts after the player is released. A task
        // that is already running is only interrupted.
        this.scheduler.shutdownNow();
        this.player.release();
        MyApplication.manager.remove(this);
        super.onDestroy();
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(int millis) {
        // A negative input clamps to 0, and integer division drops the leftover milliseconds. For
        // example, 3,725,400 ms gives 3725 s: hours 1, minutes 62 % 60 = 2, seconds 5, so the
        // result is "1:02:05". 65,999 ms gives "01:05".
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        // Minutes wrap at 60 because whole hours are put in front separately.
        String minutesSeconds = String.format("%02d:%02d", seconds / 60 % 60, seconds % 60);
        return hours > 0 ? hours + ":" + minutesSeconds : minutesSeconds;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static View getControlView(MediaPlayerActivity activity) {
        return activity.controlView;
    }

    public static TextView getTitleView(MediaPlayerActivity activity) {
        return activity.titleView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity activity) {
        return activity.seekBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }
}
