/*
 * Runs on the activity's scheduler thread once a second. It only posts a MediaProgressUpdater to
 * the activity's handler, so the progress display is updated on that handler's thread.
 */
package unnamed;

import cn.zhui.client3016606.MediaPlayerActivity;

final class MediaProgressRunnable
    implements Runnable
{
    final MediaPreparedListener host;

    MediaProgressRunnable(MediaPreparedListener mediapreparedlistener)
    {
        host = mediapreparedlistener;
    }

    public final void run()
    {
        MediaPlayerActivity.getHandler(host.activity).post(new MediaProgressUpdater(this));
    }
}
