/*
 * List adapter that shows each ContentItem as a row with an optional icon, title and subtitle. The
 * constructor turns the style's icon size code into a pixel width. getView reuses rows through a
 * ListItemViewHolder stored as the view tag, and shows or hides each part depending on whether the
 * item has content for it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.component.ModulePageLayout;

import java.util.ArrayList;

public final class TextImageListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;
	private ModuleLayoutStyle config;
	private LayoutInflater inflater;
	private ModulePageLayout layout;
	private int itemSize;
	public TextImageListAdapter(ModulePageLayout modulePageLayout, final Context context, final ArrayList list, final ModuleLayoutStyle config)
	{
		this.layout = modulePageLayout;
		this.context = context;
		this.items = list;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = config;
		// Code 1 gives 32 dp, code 2 gives 64 dp and any other code 96 dp, each converted to
		// pixels for the current screen density.
		switch (config.iconSize)
		{
			default:
			{
				this.itemSize = DisplayUtils.dipToPx(this.context, 96.0f);
			} 
			break;
			
			case 1:
			{
				this.itemSize = DisplayUtils.dipToPx(this.context, 32.0f);
			} 
			break;
				
			case 2:
			{
				this.itemSize = DisplayUtils.dipToPx(this.context, 64.0f);
			} 
			break;
		}
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View layoutRoot, final ViewGroup viewGroup)
	{
		final ContentItem contentItem = (ContentItem)this.items.get(position);
		ListItemViewHolder viewHolder;
		// A recycled view without a tag is rebuilt rather than cast, so only views this adapter
		// has tagged are reused.
		if (layoutRoot == null || layoutRoot.getTag() == null)
		{
			viewHolder = new ListItemViewHolder(this);
			layoutRoot = this.inflater.inflate(R.layout.text_image_list_item, null);
			viewHolder.title = (TextView)layoutRoot.findViewById(R.id.cell_title);
			viewHolder.subtitle = (TextView)layoutRoot.findViewById(R.id.list_item_subtitle);
			viewHolder.image = (ImageView)layoutRoot.findViewById(R.id.list_item_icon);
			layoutRoot.setTag(viewHolder);
		} 
		else
		{
			viewHolder = (ListItemViewHolder)layoutRoot.getTag();
		}
		// Each part's visibility is reset on every call, because a recycled row may still show the
		// previous item's content.
		if (!contentItem.imageUrl.equals(""))
		{
			viewHolder.image.setVisibility(View.VISIBLE);
			// A height of 0 is passed to both the URL builder and the loader, so only the width is
			// fixed.
			ModulePageLayout.getImageLoader(this.layout).load(this.context, ServerApi.getImageUrl(this.context, contentItem.imageUrl, this.itemSize, 0), viewHolder.image, ModulePageLayout.getDefaultImage(this.layout), this.itemSize, 0, null, 0);
		} 
		else
		{
			viewHolder.image.setVisibility(View.GONE);
		}
		// Title and subtitle treat null the same as an empty string and hide their view.
		if (contentItem.title != null && !contentItem.title.equals(""))
		{
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.title.setText(contentItem.title);
			viewHolder.title.setTextColor(this.config.titleColor);
		} 
		else
		{
			viewHolder.title.setVisibility(View.GONE);
		}
		if (contentItem.subtitle != null && !contentItem.subtitle.equals(""))
		{
			viewHolder.subtitle.setVisibility(View.VISIBLE);
			viewHolder.subtitle.setText(contentItem.subtitle);
			viewHolder.subtitle.setTextColor(this.config.subtitleColor);
		} 
		else
		{
			viewHolder.subtitle.setVisibility(View.GONE);
		}
		return layoutRoot;
	}
}
