/*
 * Holder for one tracking row's date, time and content texts and the content's border layout.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.view.WeShopLogisticView;

/** The views of one tracking row. */
final class LogisticViewHolder {
    TextView dateText;
    TextView timeText;
    TextView contentText;
    RelativeLayout contentBorder;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}
