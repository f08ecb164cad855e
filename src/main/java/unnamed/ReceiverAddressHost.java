package unnamed;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.view.WeShopReceiverAddressMgtView;

/** The address page and its activity, for the row listeners. */
public final class ReceiverAddressHost {
    public final WeShopReceiverAddressMgtView view;
    public final BaseActivity activity;

    public ReceiverAddressHost(WeShopReceiverAddressMgtView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void bind(android.view.View row, int position) {
        row.setOnClickListener(new ReceiverAddressClickListener(this, position));
    }
}
