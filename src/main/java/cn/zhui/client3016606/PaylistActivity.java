/*
 * Shows one pay button for the trade id in the "TID" extra. A tap shows a progress dialog and runs
 * request on a new thread. request builds the order-pay url, parses the reply into a
 * PayOrderResult and, on success, passes its pay info to SecurePayLauncher along with the
 * PayResultHandler. An exception or an unsuccessful reply is posted to that handler, which closes
 * the progress and shows a busy alert. Pressing back asks for confirmation before leaving.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.HttpClient;
import unnamed.PayDialogDismissListener;
import unnamed.PayOrderResult;
import unnamed.PayResultHandler;
import unnamed.SecurePayLauncher;
import unnamed.ServerConfig;

/** The older pay list: pays a trade ("TID") with the secure pay plug-in only. */
public class PaylistActivity extends Activity {
    public PayOrderResult payItem = new PayOrderResult();
    private PayOrderResult payConfig;
    private ProgressDialog progress;
    private PayResultHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new PayResultHandler(this);
        // 0 when the extra is missing, and the request is then still sent with TID=0.
        final long tid = getIntent().getLongExtra("TID", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button pay = new Button(this);
        pay.setId(R.id.paylist_pay);
        pay.setText(R.string.pay_type_1);
        pay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progress = ProgressDialog.show(PaylistActivity.this, "", getString(R.string.System_Doing));
                new Thread(new Runnable() {
                    public void run() {
                        request(tid);
                    }
                }).start();
            }
        });
        root.addView(pay);
        setContentView(root);
    }

    private void request(long tid) {
        try {
            // The same id is sent as both TID and TIDs with PayType=1, followed by ServerConfig's
            // common parameters.
            String url = ServerConfig.getBaseUrl(this, "") + "/weshop/order/WsOrderPay." + ServerConfig.pageSuffix + "?TID=" + tid + "&TIDs=" + tid + "&PayType=1" + ServerConfig.getCommonParams(this);
            this.payConfig = new PayOrderResult(HttpClient.request(this, url, 0, true, false));
            // payItem and payConfig refer to the same result, so readers of either one see this
            // reply.
            this.payItem = this.payConfig;
            if (this.payConfig.result.success) {
                // On success the method returns here, and the launcher reports its outcome to the
                // handler with code 1.
                new SecurePayLauncher().pay(this.payConfig.payInfo, this.handler, 1, this);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an exception or an unsuccessful reply. Posting moves the dialog work off the
        // worker thread.
        this.handler.post(new Runnable() {
            public void run() {
                closeProgress();
                new AlertDialog.Builder(PaylistActivity.this).setTitle(R.string.info).setMessage(R.string.sysBusy)
                        .setPositiveButton(R.string.ok, null).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen right away. The OK button's listener acts, and cancel
        // keeps the screen open.
        new AlertDialog.Builder(this).setTitle(R.string.info).setMessage(R.string.pay_cancel_prompt)
                .setPositiveButton(R.string.ok, new PayDialogDismissListener(this)).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Checks for null and for not-showing, so calling it before any tap, or twice, does nothing.
     */
    public void closeProgress() {
        if (this.progress != null && this.progress.isShowing()) {
            this.progress.dismiss();
        }
    }

    public static PayOrderResult getPayConfig(PaylistActivity activity) {
        return activity.payConfig;
    }
}
