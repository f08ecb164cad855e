/*
 * Abstract BaseAdapter that holds the activity, the list request and the row list, and sends every
 * getView call to createItemView. Subclasses implement createItemView, along with BaseAdapter's
 * own abstract count and item methods.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3016606.BaseActivity;

import java.util.ArrayList;

/** An adapter over a server list's rows; subclasses build each row's view. */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final BaseActivity baseActivity;
    protected final ListRequest request;
    /**
     * The caller's list is kept by reference, so rows the caller adds show up after
     * notifyDataSetChanged.
     */
    protected final ArrayList list;

    public BaseListAdapter(BaseActivity activity, ListRequest request, ArrayList list) {
        this.baseActivity = activity;
        this.request = request;
        this.list = list;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through, so subclasses can reuse a recycled row.
        return createItemView(position, convertView, parent);
    }
}
