/*
 * Handles the payment result message on its looper's thread. Only what == 1 is acted on: it closes
 * the progress indicator, extracts the braced resultStatus, and checks the signature against the
 * pay config's signData. It then either finishes with the pay item's result code on status {9000}
 * or shows a localized error dialog. Other message codes only reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3016606.PaylistActivity;
import cn.zhui.client3016606.R;

/**
 * 支付结果处理程序
 */
public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    public PayResultHandler(PaylistActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        try {
            String result = (String) message.obj;
            switch (message.what) {
                case 1:
                    activity.closeProgress();

                    try {
                        // Takes the text from just after "resultStatus=" up to and including the
                        // next "}". For example, "resultStatus={42};memo=x" gives "{42}".
                        int start = result.indexOf("resultStatus=");
                        start += "resultStatus=".length();
                        int end = result.indexOf("}", start) + 1;
                        String resultStatus = result.substring(start, end);

                        PayResultParser resultParser = new PayResultParser(result);
                        // A verify result of 1 shows the signature-error dialog and skips the
                        // status check entirely.
                        if (resultParser.verify(PaylistActivity.getPayConfig(activity).signData) == 1) {
                            ServerApi.show(activity, activity.getString(R.string.cancel_confirm2),
                                    activity.getResources().getString(R.string.alpay_error_sign),
                                    android.R.drawable.ic_dialog_alert);
                        } else {
                            if (resultStatus.equals("{9000}")) {
                                activity.setResult(activity.payItem.resultCode);
                                activity.finish();
                            } else {
                                // Strips the braces to build a string resource name, so "{42}"
                                // becomes "alpay_error_42", which is then looked up by name in
                                // this package.
                                String errorCode = "alpay_error_" + resultStatus.substring(1, resultStatus.length() -
                                        1);
                                int identifier = activity.getResources().getIdentifier(errorCode, "string",
                                        activity.getPackageName());
                                // A status with no matching resource gives identifier 0, so
                                // getString throws and the catch below shows the raw result text
                                // instead.
                                ServerApi.show(activity, activity.getString(R.string.cancel_confirm2),
                                        activity.getString(identifier), R.drawable.alert_dialog_icon);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse, verify or lookup failure falls back to showing the whole raw
                        // result string.
                        e.printStackTrace();
                        ServerApi.show(activity, activity.getString(R.string.cancel_confirm2), result,
                                R.drawable.alert_dialog_icon);
                    }
                    break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
