/*
 * Dialog button handler that opens ImageViewerActivity and passes the stored source id under the
 * "SourceID" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3016606.ImageViewerActivity;

final class ImageViewListener implements DialogInterface.OnClickListener {
	private String sourceId;
	private Activity activity;

	ImageViewListener(Activity activity,String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.activity,
				ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}
}
