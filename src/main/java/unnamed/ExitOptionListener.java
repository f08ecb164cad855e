/*
 * A tap on this option finishes every activity the application's manager tracks, whichever view
 * was tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.MyApplication;

/** Option kind 7: closes every open screen of the app. */
final class ExitOptionListener implements View.OnClickListener {
    ExitOptionListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
        MyApplication.manager.finishAll();
    }
}
