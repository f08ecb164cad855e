/*
 * Click listener that puts the first SourceEntry's id (index 0) into the held intent as "SourceID"
 * and starts that intent. An empty list makes get throw on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutImageView;

import java.util.List;

public final class FirstSourceClickListener implements View.OnClickListener
{
	private Intent intent;
	private List items;
	private BaseActivity activity;
	public FirstSourceClickListener(LayoutImageView layoutImageView, Intent intent, List list, BaseActivity baseActivity)
	{
		this.intent = intent;
		this.items = list;
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(View view)
	{
		this.intent.putExtra("SourceID", ((SourceEntry)this.items.get(0)).id);
		this.activity.startActivity(this.intent);
	}
}
