/*
 * Shows a server message as a non-cancellable alert in its own activity, which finishes once the
 * alert is dismissed. onCreate reads the message, an optional LoadResult title, the UIControl
 * result code and an optional ActionItem from the extras; the OK button and the back key go to
 * listeners that read this state through the static accessors. open fetches a message from the
 * server on a worker thread and starts this activity with those extras; runServiceAction runs a
 * server action the same way and shows only a refusal.
 */
package cn.zhui.client3016606.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.zhui.client3016606.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ServerConfig;
import unnamed.AlertBackKeyListener;
import unnamed.AlertDialogClickListener;
import unnamed.LoadResult;

import org.json.JSONObject;

/**
 * The server's message as a dialog: "ReturnCode" the message, "UIControl" the result code OK gives
 * (0: run "ActionItem" instead).
 */
public class AlertDialogActivity extends Activity {
    /**
     * True exactly when resultCode is non-zero.
     */
    private boolean resultMode;
    private int resultCode;
    private ActionItem action;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Object control = extras.get("UIControl");
        try {
            // UIControl may arrive as an Integer or a String, so it is parsed from its text;
            // absent or non-numeric becomes 0. Example: "3" gives resultCode 3 and result mode,
            // "x" gives 0.
            this.resultCode = control == null ? 0 : Integer.parseInt(control.toString());
        } catch (NumberFormatException e) {
            this.resultCode = 0;
        }
        this.resultMode = this.resultCode != 0;
        // Null when the launcher put no ActionItem extra, as open does when the answer has no
        // Action.
        this.action = (ActionItem) extras.getSerializable("ActionItem");
        // The pay result puts a Boolean as "Status", the server message a LoadResult.
        Object status = extras.get("Status");
        // Only a LoadResult with a non-empty title replaces the default info title; a Boolean or
        // missing Status keeps it.
        String title = status instanceof LoadResult && ((LoadResult) status).title.length() > 0 ? ((LoadResult) status).title : getString(R.string.info);
        // setCancelable(false) stops outside taps and the default back handling, so OK or the
        // custom key listener decide when it closes.
        this.dialog = new AlertDialog.Builder(this).setIcon(R.drawable.info_icon).setTitle(title)
                .setMessage(extras.getString("ReturnCode")).setCancelable(false)
                .setPositiveButton(R.string.ok, new AlertDialogClickListener(this))
                .setOnKeyListener(new AlertBackKeyListener(this)).create();
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                // However the alert closes, this screen ends with it; finish is skipped when the
                // activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        this.dialog.show();
    }

    public static boolean isResultMode(AlertDialogActivity a) {
        return a.resultMode;
    }

    public static int getResultCode(AlertDialogActivity a) {
        return a.resultCode;
    }

    public static ActionItem getAction(AlertDialogActivity a) {
        return a.action;
    }

    /** Asks the server for the message the action names, then shows it in this dialog screen. */
    public static void open(final Context context, final ActionItem item) {
        // item.actionParam is placed right after ?, with the common parameters after it. A failed
        // request becomes null and is reported on the main thread as a connect-failed toast.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                JSONObject answer;
                try {
                    answer = HttpClient.requestNode(context, ServerConfig.getBaseUrl(context, "/client/Message." + ServerConfig.pageSuffix)
                            + "?" + item.actionParam + ServerConfig.getCommonParams(context), 0, true, false);
                } catch (Exception e) {
                    answer = null;
                }
                final JSONObject result = answer;
                handler.post(new Runnable() {
                    public void run() {
                        if (result == null) {
                            Toast.makeText(context, R.string.connectfailed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(context, AlertDialogActivity.class);
                        intent.putExtra("ReturnCode", LoadResult.of(result).message);
                        // LoadResult.of is applied twice to the same answer: once for the message
                        // text, once for the Status extra that supplies the title.
                        intent.putExtra("Status", LoadResult.of(result));
                        // optInt gives 0 when the answer has no UIControl, which leaves onCreate
                        // outside result mode.
                        intent.putExtra("UIControl", result.optInt("UIControl"));
                        JSONObject action = result.optJSONObject("Action");
                        if (action != null) {
                            intent.putExtra("ActionItem", new ActionItem(action));
                        }
                        // An activity context starts it for a result so a result code can come
                        // back; any other context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, 60234);
                        } else {
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                });
            }
        }).start();
    }

    /** Runs a row action on the server (a delete, say); a refusal is shown as the server's message. */
    public static void runServiceAction(final Context context, final ActionItem item) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                LoadResult status;
                try {
                    // An actionParam starting with http is used as a full URL; any other is
                    // resolved against the base URL. A network failure becomes a LoadResult
                    // carrying the connect-failed text; success stays silent, and a refusal is
                    // shown only for an Activity context.
                    String url = item.actionParam.startsWith("http") ? item.actionParam : ServerConfig.getBaseUrl(context, item.actionParam);
                    status = LoadResult.of(HttpClient.requestNode(context, url + ServerConfig.getCommonParams(context), 0, true, false));
                } catch (Exception e) {
                    status = new LoadResult();
                    status.message = context.getString(R.string.connectfailed);
                }
                final LoadResult result = status;
                handler.post(new Runnable() {
                    public void run() {
                        if (!result.success && context instanceof Activity) {
                            ActionHandler.showMessage((Activity) context, result.message, result);
                        }
                    }
                });
            }
        }).start();
    }
}
