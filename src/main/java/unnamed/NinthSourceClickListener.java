/*
 * Click listener that puts the id of the ninth SourceEntry (index 8) into the held intent as
 * "SourceID" and starts it. A list shorter than nine entries makes get throw.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.component.LayoutImageView;

import java.util.List;

public final class NinthSourceClickListener implements View.OnClickListener
{
	private Intent intent;
	private List items;
	private BaseActivity activity;
	public NinthSourceClickListener(LayoutImageView layoutImageView, Intent intent, List list, BaseActivity baseActivity)
	{
		this.intent = intent;
		this.items = list;
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(View view)
	{
		this.intent.putExtra("SourceID", ((SourceEntry)this.items.get(8)).id);
		this.activity.startActivity(this.intent);
	}
}
