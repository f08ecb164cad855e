/*
 * Runs on the given looper and turns the download thread's codes into dialog changes. Code 0 sets
 * the range to 100, and 1 sets the current percentage. Code 2 dismisses the dialog and installs
 * umspay.apk from downloadDir. Code -1 shows an error, either from the "error" extra or a default
 * connection-failed text.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

public final class DownloadProgressHandler extends Handler {
	private WeShopPayActivity activity;

	public DownloadProgressHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		// Messages that arrive while the handling thread is interrupted are skipped, but
		// super.handleMessage still runs.
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(message.what));
			switch (message.what) {
			case 0:
				WeShopPayActivity.getDownloadDialog(this.activity).setMax(100);
				break;
			case 1:
				// Integer division truncates, e.g. 512000 bytes of 1024000 gives
				// 512000*100/1024000 = 50.
				int progress = activity.downloadedSize * 100 / activity.fileLength;
				WeShopPayActivity.getDownloadDialog(this.activity).setProgress(progress);
				break;
			case 2:
				WeShopPayActivity.getDownloadDialog(this.activity).setMessage(
						this.activity.getResources().getString(R.string.success_qmjf));
				WeShopPayActivity.getDownloadDialog(this.activity).dismiss();
				WeShopPayActivity.installApk(this.activity,
						this.activity.downloadDir + "/" + "umspay.apk");
				break;
			case -1:
				// If the bundle has no "error" key, getString falls back to the connectfailed
				// text.
				String msg = message.getData().getString("error", this.activity.getString(R.string.connectfailed));
				WeShopPayActivity.getDownloadDialog(this.activity).setMessage(msg);
				WeShopPayActivity.getDownloadDialog(this.activity).dismiss();
				Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
				break;

			}
		}
		super.handleMessage(message);
	}
}
