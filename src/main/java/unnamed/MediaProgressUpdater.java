/*
 * Runnable that, while the player is playing, refreshes the elapsed and total time text and moves
 * the seek bar to match.
 */
package unnamed;

import cn.zhui.client3016606.MediaPlayerActivity;

final class MediaProgressUpdater
  implements Runnable
{
  private MediaProgressRunnable runnable;

  MediaProgressUpdater(MediaProgressRunnable runnable)
  {
    this.runnable = runnable;
  }

  public final void run()
  {
    if (MediaPlayerActivity.getPlayer(this.runnable.host.activity).isPlaying())
    {
      // The position is held as a float so the division below is not integer division, which would
      // give 0 for any position before the end.
      float position = MediaPlayerActivity.getPlayer(this.runnable.host.activity).getCurrentPosition();
      int duration = MediaPlayerActivity.getPlayer(this.runnable.host.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.runnable.host.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
      // Progress is the played fraction scaled to the bar's maximum. For example, 30000 of 120000
      // with a max of 100 gives 25.
      MediaPlayerActivity.getSeekBar(this.runnable.host.activity).setProgress((int)(position / duration * MediaPlayerActivity.getSeekBar(this.runnable.host.activity).getMax()));
    }
  }
}
