/*
 * Runs once the media player is prepared. It hides the loading view, shows the controls, sets the
 * title text and starts playback. It then schedules MediaProgressRunnable on the activity's
 * scheduler to tick every second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3016606.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getControlView(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mediaplayer.start();
        // The first tick comes one second after preparation, and later ticks follow every 1000 ms
        // at a fixed rate.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new MediaProgressRunnable(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
