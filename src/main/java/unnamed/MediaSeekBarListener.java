/*
 * Seeks the activity's media player when the user moves the seek bar. The bar's progress is mapped
 * in proportion to the track duration.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3016606.MediaPlayerActivity;

public final class MediaSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Only changes made by the user seek. Programmatic progress updates pass false and are
        // ignored.
        if(flag)
        {
            // For example, progress 25 of max 100 with a 200000 ms duration gives 25/100 × 200000
            // = 50000 ms.
            int position = (int)(i * 1.0D / seekbar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration());
            MediaPlayerActivity.getPlayer(activity).seekTo(position);
            seekbar.setProgress(i);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
