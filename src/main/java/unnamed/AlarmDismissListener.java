/*
 * Dialog button handler that closes the alarm alert activity whichever button it is attached to;
 * the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3016606.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;

    public AlarmDismissListener(AlarmAlert alarmAlert) {
        this.alarmAlert = alarmAlert;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.alarmAlert.finish();
    }
}
