/*
 * Ends a failed personal-centre refresh by clearing the view's refreshing flag and then dismissing
 * its progress dialog.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

/** Ends a failed refresh of the personal centre. */
final class RefreshFailureRunnable implements Runnable {
    private final PersonalCenterRefresher owner;

    RefreshFailureRunnable(PersonalCenterRefresher owner) {
        this.owner = owner;
    }

    public final void run() {
        WeShopPersonalCenterView.setRefreshing(this.owner.view, false);
        WeShopPersonalCenterView.getProgressDialog(this.owner.view).dismiss();
    }
}
