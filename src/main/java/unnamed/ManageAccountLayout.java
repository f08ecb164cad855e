package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3016606.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout
{
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity manageAccountActivity, Context context)
    {
        super(context);
        activity = manageAccountActivity;
        inflate(context, 0x7f030061, this);
        activity.listView = (ListView)findViewById(0x7f0a014e);
        activity.listView.setDividerHeight(1);
        activity.listView.setAdapter(
        		new ArrayAdapter(manageAccountActivity, 
        				android.R.layout.simple_list_item_1, 
        				(new String[] {
                        manageAccountActivity.getString(0x7f0700a5), 
                        manageAccountActivity.getString(0x7f070041), 
                        manageAccountActivity.getString(0x7f0700a7), 
                        manageAccountActivity.getString(0x7f0700a8)
                    })));
        activity.listView.setOnItemClickListener(new ManageAccountItemListener(this, manageAccountActivity));
        manageAccountActivity.updateTitle(getResources().getString(0x7f070063), null);
    }
}
