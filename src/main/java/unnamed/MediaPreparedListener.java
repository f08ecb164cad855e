package unnamed;

import android.media.MediaPlayer;

import cn.zhui.client3016606.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener
    implements android.media.MediaPlayer.OnPreparedListener
{

    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(8);
        MediaPlayerActivity.getControlView(activity).setVisibility(0);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mediaplayer.start();
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new MediaProgressRunnable(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
