/*
 * Lets the user pay one or more trades. onCreate reads the trade ids, recipient and result code
 * from the intent, builds one PayMethodItem per allowed pay type, and lays out a title, the method
 * list and a cancel button in code. Choosing a method and downloading or installing the pay
 * plug-in are left to helper listeners and handlers, which reach this screen's state through the
 * static accessors. After a pay page returns, either through onResume with payLaunched set or
 * onActivityResult with request code 0, the user is asked whether to check the payment with the
 * server.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DismissDialogListener;
import unnamed.DownloadConfirmListener;
import unnamed.DownloadProgressHandler;
import unnamed.PayCancelPrompt;
import unnamed.PayCheckClickListener;
import unnamed.PayMethodAdapter;
import unnamed.PayMethodItem;
import unnamed.PayOrderResult;
import unnamed.PayResultHandler2;

/** Pays an order's trades: a row per pay method, the plug-in download, the status check, cancel. */
public class WeShopPayActivity extends Activity {
    /**
     * One entry per pay type, in the order given by PayTypeList; filled in onCreate before the
     * list adapter is created.
     */
    public ArrayList payMethods = new ArrayList();
    /**
     * Absolute path of the app's cache directory, set in onCreate.
     */
    public String downloadDir;
    public int fileLength;
    public int downloadedSize;
    private long tid;
    /**
     * Never null after onCreate, since a missing TIDs extra is replaced with an empty string.
     */
    private String tids = "";
    private long toUid;
    /**
     * Taken from the ResultCode extra and handed to PayCheckClickListener when the check dialog is
     * built.
     */
    private int requestCode;
    private Dialog progressDialog;
    private ProgressDialog downloadDialog;
    private PayOrderResult payResult;
    private Handler handler;
    private Handler downloadHandler;
    private boolean packageInstalled;
    /**
     * Set through setPayLaunched; onResume clears it and shows the check dialog, so each launch
     * prompts once.
     */
    private boolean payLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.tid = intent.getLongExtra("TID", 0);
        this.tids = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
        this.toUid = intent.getLongExtra("toUID", 0);
        this.requestCode = intent.getIntExtra("ResultCode", 0);
        this.downloadDir = getCacheDir().getAbsolutePath();
        // Two handlers: PayResultHandler2 for pay results, and DownloadProgressHandler on the main
        // looper, which sendDownloadMessage feeds with bare message codes.
        this.handler = new PayResultHandler2(this);
        this.downloadHandler = new DownloadProgressHandler(this, Looper.getMainLooper());
        String types = intent.getStringExtra("PayTypeList");
        // A missing or empty PayTypeList falls back to types 1 to 5. Example: "2, 4" splits into
        // "2" and " 4", the trim makes the second 4, and its label comes from pay_type_4.
        String[] list = (types == null || types.length() == 0 ? "1,2,3,4,5" : types).split(",");
        for (int i = 0; i < list.length; i++) {
            int type = Integer.parseInt(list[i].trim());
            // The label is the string resource named pay_type_ plus the number, so every allowed
            // type needs such a resource.
            int label = getResources().getIdentifier("pay_type_" + type, "string", getPackageName());
            this.payMethods.add(new PayMethodItem(this, getString(label), type));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.pay_title);
        root.addView(title);
        ListView methods = new ListView(this);
        methods.setId(R.id.pay_methods);
        methods.setAdapter(new PayMethodAdapter(this, this));
        // Width match-parent, height 0 with weight 1: the list takes all the space left between
        // the title and the cancel button.
        root.addView(methods, new LinearLayout.LayoutParams(-1, 0, 1));
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new PayCancelPrompt(this));
        root.addView(cancel);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a pay page: ask the server whether the trade was paid.
        if (this.payLaunched) {
            // Cleared before the dialog is shown, so later resumes do not prompt again until a new
            // pay page is launched.
            this.payLaunched = false;
            showCheckDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 brings up the check prompt; the result code and data are not read.
        if (requestCode == 0) {
            showCheckDialog();
        }
    }

    private void showCheckDialog() {
        // OK goes to PayCheckClickListener with the stored request code; Cancel goes to
        // DismissDialogListener.
        new AlertDialog.Builder(this).setIcon(R.drawable.info_icon).setTitle(R.string.info).setMessage(R.string.pay_check_prompt)
                .setPositiveButton(R.string.pay_check, new PayCheckClickListener(this, this.requestCode))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
    }

    public void showInstallDialog() {
        // Asks before the plug-in download; confirming hands over to DownloadConfirmListener.
        new AlertDialog.Builder(this).setIcon(R.drawable.info_icon).setTitle(R.string.info).setMessage(R.string.pay_plugin_install)
                .setPositiveButton(R.string.ok, new DownloadConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
    }

    public void dismissProgressDialog() {
        // Tolerates no dialog yet and one already closed, so callers can call it at any point.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public static void sendDownloadMessage(WeShopPayActivity activity, int what) {
        // Lets callers on any thread have a message code handled on the main thread by the
        // download handler.
        activity.downloadHandler.sendEmptyMessage(what);
    }

    public static void setDownloadDialog(WeShopPayActivity activity, ProgressDialog dialog) {
        activity.downloadDialog = dialog;
    }

    public static ProgressDialog getDownloadDialog(WeShopPayActivity activity) {
        return activity.downloadDialog;
    }

    public static void installApk(WeShopPayActivity activity, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Asks the system to open the file as an Android package; if starting that fails, a
            // short toast is shown instead of the exception escaping.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.pay_plugin_install_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static long getToUid(WeShopPayActivity activity) {
        return activity.toUid;
    }

    public static String getTids(WeShopPayActivity activity) {
        return activity.tids;
    }

    public static long getTid(WeShopPayActivity activity) {
        return activity.tid;
    }

    public static void setProgressDialog(WeShopPayActivity activity, Dialog dialog) {
        activity.progressDialog = dialog;
    }

    public static void setPackageInstalled(WeShopPayActivity activity, boolean installed) {
        activity.packageInstalled = installed;
    }

    public static boolean isPackageInstalled(WeShopPayActivity activity) {
        return activity.packageInstalled;
    }

    /** Whether an installed package's name holds the text. */
    public static boolean checkPackageInstalled(WeShopPayActivity activity, Context context, String text) {
        // A substring match over every installed package name: text "pay" matches any name
        // containing pay, and an empty text matches as soon as one package is installed.
        List packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (((PackageInfo) packages.get(i)).packageName.indexOf(text) >= 0) {
                return true;
            }
        }
        return false;
    }

    public static PayOrderResult getPayResult(WeShopPayActivity activity) {
        return activity.payResult;
    }

    public static void setPayResult(WeShopPayActivity activity, PayOrderResult result) {
        activity.payResult = result;
    }

    public static Handler getHandler(WeShopPayActivity activity) {
        return activity.handler;
    }

    public static int getRequestCode(WeShopPayActivity activity) {
        return activity.requestCode;
    }

    public static void setPayLaunched(WeShopPayActivity activity, boolean launched) {
        activity.payLaunched = launched;
    }
}
