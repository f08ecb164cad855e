/*
 * Builds list rows from the entry_item layout for a list of ActionItem entries. Each row shows the
 * item's title and an icon whose URL swaps the 32x32 size for one matched to the screen density.
 * In display mode 26 every row opens its item and may show the badge count. In other modes the
 * last position becomes an options row that opens the option list, and the others open their item.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.MyApplication;
import cn.zhui.client3016606.main;

import java.util.ArrayList;

public final class EntryAdapter extends BaseAdapter
{
    final main activity;
    Context context;
    /**
     * The list is held rather than copied, so changes to it appear on the next refresh; getCount
     * and getView both read it.
     */
    private ArrayList items;
    private LayoutInflater li;

    public EntryAdapter(main paramMain, Context paramContext, ArrayList paramArrayList)
    {
	this.activity = paramMain;
	this.context = paramContext;
	this.items = paramArrayList;
	this.li = (LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
	return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
	return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
	// The position serves as the id, so an item's id changes when the list changes.
	return paramInt;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	ActionItem localActionItem = (ActionItem)this.items.get(position);
	EntryViewHolder localEntryViewHolder;
	View localView;
	// A recycled view is reused only when its tag is an EntryViewHolder; otherwise a fresh row is
	// inflated and tagged.
	if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof EntryViewHolder)))
	{
	    localEntryViewHolder = new EntryViewHolder(this);
	    localView = this.li.inflate(R.layout.entry_item, null);
	    localView.findViewById(R.id.entry_row);
	    localEntryViewHolder.icon = (ImageView)localView.findViewById(R.id.entry_icon);
	    localEntryViewHolder.title = (TextView)localView.findViewById(R.id.entry_title);
	    localEntryViewHolder.badge = (TextView)localView.findViewById(R.id.entry_badge);
	    localView.setTag(localEntryViewHolder);
	}
	else
	{
	    localView = convertView;
	    localEntryViewHolder = (EntryViewHolder) convertView.getTag();
	}

	// The screen metrics are read again on every getView call to choose the icon size.
	DisplayMetrics localDisplayMetrics = new DisplayMetrics();
	WindowManager localWindowManager = this.activity.getWindowManager();
	Display localDisplay = localWindowManager.getDefaultDisplay();
	localDisplay.getMetrics(localDisplayMetrics);
	String str1 = localActionItem.iconUrl;
	float density = localDisplayMetrics.density;
	// pick the icon size that matches the screen density
	String iconurl;
	// Density is compared exactly: 0.75 maps to 48x48, 1.0 to 64x64, 1.5 to 96x96 and 2.0 to
	// 128x128, and any other value, such as 3.0, falls back to 64x64. A URL without "32x32" is
	// left unchanged.
	if (density == 0.75F)
	{
	    iconurl = str1.replace("32x32", "48x48");
	}
	else if (density == 1.0F)
	{
	    iconurl = str1.replace("32x32", "64x64");
	}
	else if (density == 1.5F)
	{
	    iconurl = str1.replace("32x32", "96x96");
	}
	else if (density == 2.0F)
	{
	    iconurl = str1.replace("32x32", "128x128");
	}
	else
	{
	    iconurl = str1.replace("32x32", "64x64");
	}
	localEntryViewHolder.title.setText(localActionItem.title);
	// Display mode 26 treats every row alike, the last one included; other modes keep the last row
	// for options.
	if (MyApplication.displayMode == 26)
	{
	    this.activity.imageLoader.load(this.context, ServerApi.getImageUrl(this.context, iconurl, 0, 0), localEntryViewHolder.icon, null, 0, 0, null, 0);
	    // The badge shows only for a logged-in user on an item of type 250 with a positive count;
	    // otherwise it is hidden, which also clears a badge left over on a recycled row.
	    if ((main.isLoggedIn(this.activity)) && (localActionItem.type == 250) && (MyApplication.badgeCount > 0))
	    {
		localEntryViewHolder.badge.setVisibility(View.VISIBLE);
		localEntryViewHolder.badge.setText("" + MyApplication.badgeCount);
	    }
	    else
	    {
		localEntryViewHolder.badge.setVisibility(View.GONE);
	    }
	    localView.setOnClickListener(new EntryClickListener(this, localActionItem));
	}
	else if (position != this.items.size() - 1)
	{
	    this.activity.imageLoader.load(this.context, ServerApi.getImageUrl(this.context, iconurl, 0, 0), localEntryViewHolder.icon, null, 0, 0, null, 0);
	    localView.setOnClickListener(new OpenEntryClickListener(this, localActionItem));
	}
	else
	{
	    // the last entry opens the option list
	    localEntryViewHolder.icon.setImageResource(R.drawable.entry_options);
	    localEntryViewHolder.title.setText(this.activity.getResources().getString(R.string.options_entry));
	    localView.setOnClickListener(new OptionClickListener(this));
	}
	return localView;

    }
    
}
