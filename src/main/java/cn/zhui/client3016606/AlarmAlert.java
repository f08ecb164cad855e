/*
 * Shows a non-cancelable dialog whose message comes from the AlarmInfo built from the intent's
 * extras. The positive button gets a listener built from this activity and that AlarmInfo, the
 * negative one a listener built from this activity alone.
 */
package cn.zhui.client3016606;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenMainListener;

/** The new-content reminder the check service raises: open goes to main at the item, close ends it. */
public class AlarmAlert extends Activity {
    /**
     * Kept after show(); setCancelable(false) means the back key leaves it open, so only its
     * buttons close it.
     */
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmInfo info = new AlarmInfo(getIntent().getExtras());
        this.dialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.alarm_title)
                .setMessage(info.newContent)
                .setPositiveButton(R.string.alarm_open, new AlarmOpenMainListener(this, info))
                .setNegativeButton(R.string.alarm_close, new AlarmDismissListener(this))
                .setCancelable(false).show();
    }
}
