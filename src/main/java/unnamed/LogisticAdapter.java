/*
 * Adapts a raw list of logistics entries into rows, one per entry. Each row is inflated once, and
 * its child views are cached in a holder stored as the view's tag. Every bind restyles the row:
 * position 0 gets the new-style border and white text, and every other row gets the old-style
 * border and dark grey text. A row's date line shows only when its label is non-empty, so whoever
 * fills the list decides which rows start a new day.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.BaseActivity;
import cn.zhui.client3016606.R;
import cn.zhui.client3016606.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter
{
	private WeShopLogisticView owner;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List items;
	
	public LogisticAdapter(WeShopLogisticView owner, BaseActivity activity, List items) 
	{	
		this.owner = owner;
		this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = items;
	}
	
	/**
	 * Only swaps the list reference; the caller has to call notifyDataSetChanged afterwards for
	 * the rows to redraw.
	 */
	public final void updateList(List items)
	{
		this.items = items;
	}

	@Override
	public final int getCount() 
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		LogisticViewHolder holder = null;
		// A recycled view without a holder tag is treated like no view and is inflated afresh.
		if (convertView == null || convertView.getTag() == null)
		{
			holder = new LogisticViewHolder(owner);
			convertView = inflater.inflate(R.layout.listitem_logistic, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.logistic_time_new);
			holder.timeText = (TextView) convertView.findViewById(R.id.logistic_content);
			holder.contentText = (TextView) convertView.findViewById(R.id.logistic_time);
			holder.contentBorder = (RelativeLayout) convertView.findViewById(R.id.logistic_content_border);
			convertView.setTag(holder);
		}
		else
		{
			holder = (LogisticViewHolder) convertView.getTag();
		}
        
        // Styling is reset on every bind, not only at inflation, because a recycled row may move
        // between position 0 and other positions.
        if(position == 0)
        {
        	holder.contentBorder.setBackgroundResource(R.drawable.logistic_content_border_new);
        	holder.timeText.setTextColor(owner.getResources().getColor(android.R.color.white));
			holder.contentText.setTextColor(owner.getResources().getColor(android.R.color.white));
        }
        else
        {
        	holder.contentBorder.setBackgroundResource(R.drawable.logistic_content_border_old);
        	holder.timeText.setTextColor(Color.parseColor("#444649"));
			holder.contentText.setTextColor(Color.parseColor("#444649"));
        }
        
        final LogisticEntry item = (LogisticEntry) items.get(position);
        if(item.dateLabel.equals(""))
        {
        	holder.dateText.setVisibility(View.GONE);
        }
        else
        {
        	holder.dateText.setVisibility(View.VISIBLE);
        	holder.dateText.setText(item.dateLabel);
        }
        // Keeps the text between the first space and the last colon, so a time ending in '
        // 14:22:10' shows as '14:22'; each time needs a colon somewhere after its first space.
        holder.timeText.setText(item.time.substring(item.time.indexOf(" ")+1,item.time.lastIndexOf(":")));
        holder.contentText.setText(item.content);

		return convertView;
	}

}
