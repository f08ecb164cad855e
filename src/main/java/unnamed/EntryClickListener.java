/*
 * Opens an entry's action item on click. An item of type 260 is opened only when the network is
 * available, passing "1" or "0" according to whether the activity's state hides the account. Every
 * other type, 250 included, goes through the plain handle call with the adapter's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3016606.main;

final class EntryClickListener implements View.OnClickListener
{
    private EntryAdapter adapter;
    private ActionItem item;

    EntryClickListener(EntryAdapter adapter, ActionItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View paramView)
    {
        int i = this.item.type;
        if ((i == 250) || (this.item.type == 260))
        {
            if (this.item.type == 260)
            {
                if (DisplayUtils.isNetworkAvailable(this.adapter.context))
                {
                    // Without a network connection, a click on a type 260 item does nothing.
                    if (main.getState(this.adapter.activity).hideAccount)
                    {
                        ActionHandler.handle(this.adapter.activity, this.item, "1", null, null);
                    }
                    else
                    {
                        ActionHandler.handle(this.adapter.activity, this.item, "0", null, null);
                    }
                }
            }
            else
            {
                ActionHandler.handle(this.adapter.context, this.item, null);
            }
        }
        else
        {
            ActionHandler.handle(this.adapter.context, this.item, null);
        }
    }
}
