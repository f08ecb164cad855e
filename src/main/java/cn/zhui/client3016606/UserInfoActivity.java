/*
 * Shows the UserInfoView page inside the BaseActivity frame.
 */
package cn.zhui.client3016606;

import android.os.Bundle;

import unnamed.UserInfoView;

/** The saved passport user; logs out, or offers login and register when there is none. */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(new UserInfoView(this, this));
    }
}
