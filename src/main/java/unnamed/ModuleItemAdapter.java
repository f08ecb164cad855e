/*
 * Adapter that shows ContentItem entries as image tiles, with or without titles, on a module page.
 * The constructor sizes every tile once from the page's content width and the style's column count
 * and image ratio. getView inflates rows, caches their views in an ItemViewHolder, picks an image
 * URL and loads it at that size through the page's image loader.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemAdapter extends BaseAdapter
{
	private ArrayList items;
	private ModuleLayoutStyle config;
	private int itemWidth;
	private int itemHeight;
	private int displayMode = 0;
	private Context context;
	private ModulePageLayout layout;
	private LayoutInflater inflater;
	public ModuleItemAdapter(ModulePageLayout modulePageLayout, final Context context, final ArrayList list, final int displayMode, final ModuleLayoutStyle moduleLayoutStyle)
	{
		this.layout = modulePageLayout;
		this.items = list;
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = moduleLayoutStyle;
		// Zero or negative columns fall back to one full-width tile instead of dividing by zero.
		if (moduleLayoutStyle.columns > 0)
		{
			this.itemWidth = ModulePageLayout.getContentWidth(modulePageLayout) / moduleLayoutStyle.columns;
		} 
		else
		{
			this.itemWidth = ModulePageLayout.getContentWidth(modulePageLayout);
		}
		// Height follows the ratio code. For example, a 360 px width gives 270 for code 2 and
		// unknown codes, 360 for 1, 202 for 4, 180 for 3, 222 for 0 and 5, 60 for 6 and 120 for 7.
		switch (moduleLayoutStyle.imageRatio)
		{
			default:
			{
				this.itemHeight = this.itemWidth * 3 / 4;
			} 
			break;
			
			case 1:
			{
				this.itemHeight = this.itemWidth;
			} 
			break;
			
			case 4:
			{
				this.itemHeight = this.itemWidth * 9 / 16;
			} 
			break;
			
			case 3:
			{
				this.itemHeight = this.itemWidth / 2;
			} 
			break;
			
			
			case 0:
			case 5:
			{
				this.itemHeight = this.itemWidth * 1000 / 1618;
			} 
			break;
			
			case 2:
			{
				this.itemHeight = this.itemWidth * 3 / 4;
			} 
			break;
			
			case 6:
			{
				this.itemHeight = this.itemWidth / 6;
			} 
			break;
			
			case 7:
			{
				this.itemHeight = this.itemWidth / 3;
			} 
			break;
		}
		
		this.displayMode = displayMode;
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

	public final int getItemWidth()
	{
		return this.itemWidth;
	}

	@Override
	public final View getView(final int position, View layoutRoot, final ViewGroup viewGroup)
	{
		final ContentItem contentItem = (ContentItem)this.items.get(position);
		ItemViewHolder viewHolder;
		if (layoutRoot == null)
		{
			viewHolder = new ItemViewHolder(this);
			layoutRoot = this.inflater.inflate(R.layout.module_grid_item, null);
			viewHolder.image = (ImageView)layoutRoot.findViewById(R.id.cell_image);
			viewHolder.image.getLayoutParams().width = this.itemWidth;
			viewHolder.image.getLayoutParams().height = this.itemHeight;
			viewHolder.title = (TextView)layoutRoot.findViewById(R.id.cell_title);
			// Title visibility is set only when a row is first built. Modes 0, 1 and 3 show the
			// title unless the style hides titles, mode 2 hides it, and other modes keep the
			// layout's default.
			switch (this.displayMode)
			{
				case 0:
				case 1:
				case 3:
				{
					if (!this.config.hideTitle)
					{
						viewHolder.title.setVisibility(View.VISIBLE);
						viewHolder.title.getLayoutParams().width = this.itemWidth;
						break;
					}
					viewHolder.title.setVisibility(View.GONE);
					break;
				}
				case 2:
				{
					viewHolder.title.setVisibility(View.GONE);
					break;
				}
			}
			
			layoutRoot.setTag(viewHolder);
		} 
		else
		{
			viewHolder = (ItemViewHolder)layoutRoot.getTag();
		}
		String imageUrl;
		// For a type 2 link with a target and no image of its own, the tile uses the target's
		// picture URL when a picture exists, or else the target's image URL. An empty result skips
		// loading.
		if (contentItem.link.type == 2 && contentItem.link.target != null && contentItem.imageUrl.equals(""))
		{
			if (contentItem.link.target.picture != null)
			{
				if (!contentItem.link.target.picture.url.equals(""))
				{
					imageUrl = contentItem.link.target.picture.url;
				} 
				else
				{
					imageUrl = "";
				}
			} 
			else if (!contentItem.link.target.imageUrl.equals(""))
			{
				imageUrl = contentItem.link.target.imageUrl;
			} 
			else
			{
				imageUrl = "";
			}
		} 
		else
		{
			imageUrl = contentItem.imageUrl;
		}
		// An empty URL triggers no load, so a recycled view keeps whatever image it already held.
		if (!imageUrl.equals(""))
		{
			ModulePageLayout.getImageLoader(this.layout).load(this.context, ServerApi.getImageUrl(this.context, imageUrl, this.itemWidth, this.itemHeight), viewHolder.image, ModulePageLayout.getDefaultImage(this.layout), this.itemWidth, this.itemHeight, null, 0);
		}
		// Per-item title text is applied only for modes 0 and 1. Mode 3 keeps the visibility set
		// at inflation, and its text is never set here.
		if (this.displayMode <= 1 && !this.config.hideTitle)
		{
			if (!contentItem.title.equals(""))
			{
				viewHolder.title.setVisibility(View.VISIBLE);
				viewHolder.title.setText(Html.fromHtml(contentItem.title));
			} 
			else
			{
				viewHolder.title.setVisibility(View.GONE);
			}
		}
		return layoutRoot;
	}
}
