package unnamed;

import android.content.Context;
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
                Context localContext1 = this.adapter.context;
                boolean bool1 = DisplayUtils.isNetworkAvailable(localContext1);
                if (bool1)
                {
                    boolean bool2 = main.getState(this.adapter.activity).hideAccount;
                    if (bool2)
                    {
                        main localMain1 = this.adapter.activity;
                        ActionItem localActionItem1 = this.item;
                        String str1 = "1";
                        ActionHandler.handle(localMain1, localActionItem1, str1, null, null);
                    }
                    else
                    {
                        main localMain2 = this.adapter.activity;
                        ActionItem localActionItem2 = this.item;
                        String str2 = "0";
                        ActionHandler.handle(localMain2, localActionItem2, str2, null, null);
                    }
                }
            }
            else
            {
                Context localContext2 = this.adapter.context;
                ActionItem localActionItem3 = this.item;
                ActionHandler.handle(localContext2, localActionItem3, null);
            }
        }
        else
        {
            Context localContext3 = this.adapter.context;
            ActionItem localActionItem4 = this.item;
            ActionHandler.handle(localContext3, localActionItem4, null);
        }
    }
}
