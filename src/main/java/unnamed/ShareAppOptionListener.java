/*
 * Shares a recommendation of the app through a chooser of apps that accept plain text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

/** Option kind 6: recommends the app through whatever app sends text. */
final class ShareAppOptionListener implements View.OnClickListener {
    private final OptionListActivity activity;

    ShareAppOptionListener(OptionListAdapter adapter) {
        // The activity is taken from the adapter once, at construction.
        this.activity = adapter.activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is the share_app_text resource formatted with the app's name.
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_app_text, this.activity.getString(R.string.app_name)));
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.option_share)));
    }
}
