package unnamed;

import cn.zhui.client3016606.view.ActionView;

public final class ActionSubmitListener implements RefreshCallback {
    private ShareResponse actionItem;
    private ActionView view;

    public ActionSubmitListener(ActionView paramActionView, ShareResponse paramShareResponse) {
        this.view = paramActionView;
        this.actionItem = paramShareResponse;
    }

    @Override
    public final void refresh() {
        String str = this.actionItem.url;
        if (str == null) return;
        this.view.doSubmit(this.actionItem.url, null);
    }
}
