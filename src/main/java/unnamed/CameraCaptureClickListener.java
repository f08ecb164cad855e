/*
 * Handles a click that starts the camera. When external storage is mounted, it makes sure a fixed
 * camera.jpg exists under the host's app-specific folder, asks the camera app to write the photo
 * to that file, and starts it with request code 1. Otherwise it shows a dialog giving the storage
 * state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
    private ActionView view;

    public CameraCaptureClickListener(ActionView paramActionView) {
        this.view = paramActionView;
    }

    @Override
    public final void onClick(View paramView) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String cameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separatorChar + "Android/data/"
                    + ActionView.getHost(this.view).getPackageName()
                    + "/files/camera.jpg";

            File cameraFile = new File(cameraFilePath);
            try {
                // A failure to create the file is only logged; the capture intent is still sent
                // with the same output path.
                if (!cameraFile.exists()) {
                    File parentDir = cameraFile.getParentFile();
                    parentDir.mkdirs();
                    cameraFile.createNewFile();
                }
            } catch (IOException e) {
                ServerApi.logError("ZhuiDebug", "Could not create file.", e);
            }

            ServerApi.logDebug("ZhuiDebug", cameraFilePath);

            Uri uri = Uri.fromFile(cameraFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The host activity's result handling must look for request code 1 and read the photo
            // back from this same path.
            ActionView.getHost(this.view).startActivityForResult(captureIntent, 1);
        } else {
            // The raw storage state string is appended to the message, so the dialog shows which
            // state blocked the capture.
            String errorMsg = ActionView.getHost(this.view).getString(R.string.storage_unavailable) + state;

            new AlertDialog.Builder(ActionView.getHost(this.view)).setMessage(errorMsg).setCancelable(true).create().show();
        }
    }
}
