/*
 * List adapter for the image viewer's grid. It builds one cell per ActionItem and gives each known
 * type an icon, a label and a click action.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.ImageViewerActivity;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter
{
  final ImageViewerActivity activity;
  Context context;
  private ArrayList items;
  private LayoutInflater inflater;

  public ImageGridAdapter(ImageViewerActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The position doubles as the item ID, so IDs are not stable if the list changes.
    return paramInt;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    GridViewHolder holder;
    // A recycled view is reused only when its tag is a GridViewHolder; any other view is replaced
    // by a freshly inflated cell.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof GridViewHolder)))
    {
      holder = (GridViewHolder)convertView.getTag();
    }
    else
    {
      holder = new GridViewHolder(this);
      convertView = this.inflater.inflate(R.layout.image_grid_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.image_grid_icon));
      holder.label = ((TextView)convertView.findViewById(R.id.image_grid_label));
      convertView.setTag(holder);
    }
    // Type 100 is the home cell and type 105 the reload cell. Other types set nothing, so a
    // recycled cell keeps its old icon, label and listener, and a new cell stays blank.
    switch (((ActionItem)this.items.get(position)).type)
    {
    case 100:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_home));
      holder.label.setText(this.activity.getResources().getString(R.string.grid_home_label));
      // Each bind creates a new listener, which replaces any listener left on a reused view.
      convertView.setOnClickListener(new MainLaunchListener(this));
      break;
    case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_reload));
      holder.label.setText(this.activity.getResources().getString(R.string.grid_reload_label));
      // The reload cell reruns the image source task for the viewer's current source.
      convertView.setOnClickListener(new ImageViewerOpenListener(this));
      break;
    default:
      break;
    }
    return convertView;
  }
}
