/*
 * Dialog button handler that moves an alarm's SCID, SoftID, last id, content and Zhui type and id
 * from AlarmInfo into extras, starts the main activity with NEW_TASK and then closes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3016606.AlarmAlert;
import cn.zhui.client3016606.main;

public final class AlarmOpenMainListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;
    private AlarmInfo alarmInfo;

    public AlarmOpenMainListener(AlarmAlert alarmAlert, AlarmInfo alarmInfo) {
        this.alarmAlert = alarmAlert;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.alarmAlert, main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", this.alarmInfo.scid);
        bundle.putInt("SoftID", this.alarmInfo.softId);
        bundle.putLong("NewLastID", this.alarmInfo.newLastId);
        bundle.putString("NewContent", this.alarmInfo.newContent);
        bundle.putInt("ZhuiType", this.alarmInfo.zhuiType);
        bundle.putInt("ZhuiID", this.alarmInfo.zhuiId);
        intent.putExtras(bundle);
        this.alarmAlert.startActivity(intent);
        // The alert is finished only after the launch call, so it is gone once main has been
        // started rather than left behind it.
        this.alarmAlert.finish();
    }
}
