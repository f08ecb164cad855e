/*
 * Starts the base activity with the action's filter parameter, the action and the inner item as
 * extras. The background step does nothing, so the launch happens in onPostExecute on the main
 * thread after execute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutRelative;

/** Opens my orders with the filter the action names ("FilterType=N"); the page loads its own rows. */
public final class FilterRequestTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private int mode;
    private InnerItem innerItem;

    public FilterRequestTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Intent intent = new Intent(this.context, BaseActivity.class);
        intent.putExtra("OrderFilter", this.item.actionParam);
        intent.putExtra("ActionItem", this.item);
        intent.putExtra("InnerItem", this.innerItem);
        // Mode 1 asks for a result, which needs an Activity; any other mode, or a context that is
        // not an Activity, starts the page without one.
        if (this.mode == 1 && this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(intent, 60234);
        } else {
            this.context.startActivity(intent);
        }
    }
}
