package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3016606.main;

public final class DownloadStartListener implements DownloadListener {
    final main activity;

    public DownloadStartListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, String paramString2, String paramString3, String paramString4, long paramLong) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        AlertDialog.Builder localBuilder2 = localBuilder.setIcon(R.drawable.alert_dialog_icon);
        int i = R.string.dialog_title;
        AlertDialog.Builder localBuilder3 = localBuilder2.setTitle(i);
        i = R.string.download_confirm;
        AlertDialog.Builder localBuilder4 = localBuilder3.setMessage(i);
        i = R.string.dialog_ok;
        DownloadConfirmPositiveListener localDownloadConfirmListener = new DownloadConfirmPositiveListener(this, url);
        AlertDialog.Builder localBuilder5 = localBuilder4.setPositiveButton(i, localDownloadConfirmListener);
        i = R.string.dialog_cancel;
        DownloadConfirmNegativeListener local3 = new DownloadConfirmNegativeListener(this);
        localBuilder5.setNegativeButton(i, local3).show();
    }
}
