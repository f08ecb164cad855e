package unnamed;

import cn.zhui.client3016606.MediaPlayerActivity;

/**
 * Refreshes the time label and seek bar from the player, but only while it is playing.
 */
final class MediaProgressUpdater
  implements Runnable
{
  private MediaProgressRunnable runnable;

  MediaProgressUpdater(MediaProgressRunnable paramMediaProgressRunnable)
  {
    this.runnable = paramMediaProgressRunnable;
  }

  public final void run()
  {
    if (MediaPlayerActivity.getPlayer(this.runnable.host.activity).isPlaying())
    {
      // The position is kept as a float so the ratio below is not cut to zero by integer division.
      // For example, 30000 of 120000 ms on a bar whose max is 100 gives 25.
      float f = MediaPlayerActivity.getPlayer(this.runnable.host.activity).getCurrentPosition();
      int i = MediaPlayerActivity.getPlayer(this.runnable.host.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.runnable.host.activity).setText(MediaPlayerActivity.formatTime((int)f) + " / " + MediaPlayerActivity.formatTime(i));
      MediaPlayerActivity.getSeekBar(this.runnable.host.activity).setProgress((int)(f / i * MediaPlayerActivity.getSeekBar(this.runnable.host.activity).getMax()));
    }
  }
}
