/*
 * Downloads the payment plugin package on a background thread and saves it as umspay.apk in the
 * activity's downloadDir. Progress goes to the activity through sendDownloadMessage codes: 0
 * before the first read, 1 after every chunk, 2 once both streams are closed, and -1 on any
 * exception. The fileLength and downloadedSize fields it writes on the activity are the values
 * DownloadProgressHandler reads to work out the percentage.
 */
package unnamed;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	/**
	 * The listener is kept only to reach its activity, which holds the download state and the
	 * message hub.
	 */
	private DownloadConfirmListener owner;

	ApkDownloadThread(DownloadConfirmListener listener) {
		owner = listener;
	}

	public final void run() {
		try {
			URL url = new URL(ServerConfig.getBaseUrl(owner.activity, owner.activity.getString(R.string.pay_plugin_path)));
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			InputStream inputStream = connection
					.getInputStream();
			owner.activity.fileLength = connection.getContentLength();
			File file = new File(owner.activity.downloadDir + "/"
					+ "umspay.apk");
			FileOutputStream outputStream = new FileOutputStream(
					file);
			byte[] buffer = new byte[1024];
			int count = 0;
			// The counter is reset before code 0 is sent, so a repeated download starts its
			// percentage from zero.
			owner.activity.downloadedSize = 0;
			WeShopPayActivity.sendDownloadMessage(owner.activity, 0);
			// read returns up to 1024 bytes at a time and -1 at end of stream, which ends the
			// loop.
			while ((count = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
				owner.activity.downloadedSize += count;
				WeShopPayActivity.sendDownloadMessage(owner.activity, 1);
			}
			inputStream.close();
			outputStream.close();
			WeShopPayActivity.sendDownloadMessage(owner.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.sendDownloadMessage(owner.activity, -1);
		}
	}
}
