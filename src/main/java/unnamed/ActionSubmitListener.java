/*
 * When refreshed, resubmits the form result's URL through the action view; a result with a null
 * URL makes the refresh do nothing at all.
 */
package unnamed;

import cn.zhui.client3016606.view.ActionView;

public final class ActionSubmitListener implements RefreshCallback {
    private FormSubmitResult result;
    private ActionView view;

    public ActionSubmitListener(ActionView view, FormSubmitResult result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public final void refresh() {
        String str = this.result.url;
        if (str == null) return;
        this.view.doSubmit(this.result.url, null);
    }
}
