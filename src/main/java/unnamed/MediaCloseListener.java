/*
 * Closes the media player screen by finishing its activity when the attached control is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.MediaPlayerActivity;

public final class MediaCloseListener
    implements android.view.View.OnClickListener
{
    private MediaPlayerActivity activity;

    public MediaCloseListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
