/*
 * Click handler that runs performAction on the activity's actionTarget; the field is read at click
 * time, so whichever target is set then is the one run.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public ActionClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.actionTarget.performAction();
    }
}
