/*
 * Toggles media playback from a single button. If the activity's player is playing, the button
 * shows the play icon and playback pauses. Otherwise it shows the pause icon and playback starts.
 * The icon always names the action the next tap will take.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.MediaPlayerActivity;

public final class MediaPlayPauseListener
    implements android.view.View.OnClickListener
{
    private MediaPlayerActivity activity;

    public MediaPlayPauseListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if(MediaPlayerActivity.getPlayer(activity).isPlaying())
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_play);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else
        {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_pause);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
