/*
 * Fetches one page of the personal centre's items tab on a background thread. It uses the view's
 * action parameter and current item page. A successful page is posted as a
 * PersonalCenterUpdateRunnable; a failure or any exception only posts a progress dismissal, so the
 * spinner is never left up.
 */
package unnamed;

import cn.zhui.client3016606.view.WeShopPersonalCenterView;

/** Loads a page of the personal centre's items tab (the page the view holds). */
public final class PersonalCenterFetcher implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterFetcher(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // The last argument, 20, is passed as given; the page number comes from the view, so
            // the caller sets it before starting this.
            HomePageResult result = ServerApi.loadHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getActionItem(this.view).actionParam, WeShopPersonalCenterView.getItemPage(this.view), 20);
            if (result.status.success) {
                WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdateRunnable(this, result));
            } else {
                WeShopPersonalCenterView.getUiHandler(this.view).post(new DismissProgressRunnable(this));
            }
        } catch (Exception e) {
            WeShopPersonalCenterView.getUiHandler(this.view).post(new DismissProgressRunnable(this));
            // The exception is printed after the post, and no error message reaches the user.
            e.printStackTrace();
        }
    }
}
