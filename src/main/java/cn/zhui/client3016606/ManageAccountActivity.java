/*
 * Shows ManageAccountLayout as its page. The public listView field is not assigned here and is
 * left for the layout or its listeners.
 */
package cn.zhui.client3016606;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The manage-account menu: change username, change password, switch account, user info. */
public class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(new ManageAccountLayout(this, this));
    }
}
