/*
 * Builds the options screen: it reads the HideAccount and isFromUserInfo extras, prepares a
 * please-wait progress dialog, sets the title and installs OptionListLayout. fillList then fills
 * listView, which must already be assigned, with option rows. Each row's integer kind decides in
 * the adapter what a tap does. The progress dialog is reached through getProgressDialog.
 */
package cn.zhui.client3016606;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/** The options list; extra HideAccount leaves the account row out (the icons then shift past its icon). */
public class OptionListActivity extends BaseActivity {
    public ListView listView;
    public final Handler handler = new Handler();
    public boolean fromUserInfo;
    public boolean hideAccount;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras, both flags keep their default of false, so the account row is shown.
        if (extras != null) {
            this.hideAccount = extras.getBoolean("HideAccount", false);
            this.fromUserInfo = extras.getBoolean("isFromUserInfo", false);
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.please_wait));
        updateTitle(getString(R.string.options_entry), null);
        setPage(new OptionListLayout(this, this));
    }

    /** Fills the list; an option's kind picks what a tap does. */
    public static void fillList(OptionListActivity activity) {
        ArrayList items = new ArrayList();
        // Each option keeps a fixed kind, 1 to 7, whatever its position. Hiding the account row
        // removes kind 1 only, so the later rows move up one position but keep their kinds.
        items.add(new OptionItem(activity, activity.getString(R.string.option_local_settings), 2));
        if (!activity.hideAccount) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_account), 1));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.option_check_update), 3));
        items.add(new OptionItem(activity, activity.getString(R.string.option_about), 4));
        items.add(new OptionItem(activity, activity.getString(R.string.option_shop_logout), 5));
        items.add(new OptionItem(activity, activity.getString(R.string.option_share), 6));
        items.add(new OptionItem(activity, activity.getString(R.string.exit), 7));
        // listView must already have been set by the layout; if it is null, this line throws.
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }
}
