/*
 * On a tap, shows an alert with the app icon, the about title and a message made of the app name
 * on one line and the current-version label, a full-width colon and the version on the next; OK
 * only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

/** Option kind 4, about: the app's name and version. */
final class AboutOptionListener implements View.OnClickListener {
    private final OptionListActivity activity;

    AboutOptionListener(OptionListAdapter adapter) {
        this.activity = adapter.activity;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.option_about)
                .setMessage(this.activity.getString(R.string.app_name) + "\n" + this.activity.getString(R.string.current_version)
                        + "：" + this.activity.getString(R.string.app_version))
                .setPositiveButton(R.string.ok, null).show();
    }
}
