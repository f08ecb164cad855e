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

/**
 * Grid of viewer actions. Only entry types 100 and 105 get an icon, a label and a click action.
 */
public final class ImageGridAdapter extends BaseAdapter
{
  final ImageViewerActivity activity;
  Context context;
  private ArrayList items;
  private LayoutInflater inflater;

  public ImageGridAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramImageViewerActivity;
    this.context = paramContext;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    // The id is just the position, so ids shift when items are inserted or removed.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GridViewHolder localHolder;
    // The instanceof check keeps rows tagged with some other holder type from being reused here.
    if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof GridViewHolder)))
    {
      localHolder = (GridViewHolder)paramView.getTag();
    }
    else
    {
      localHolder = new GridViewHolder(this);
      paramView = this.inflater.inflate(R.layout.image_grid_item, null);
      localHolder.icon = ((ImageView)paramView.findViewById(R.id.image_grid_icon));
      localHolder.label = ((TextView)paramView.findViewById(R.id.image_grid_label));
      paramView.setTag(localHolder);
    }
    // Other entry types set nothing, so a recycled cell keeps its earlier icon, label and
    // listener.
    switch (((ActionItem)this.items.get(paramInt)).type)
    {
    case 100:
      localHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_home));
      localHolder.label.setText(this.activity.getResources().getString(R.string.grid_home_label));
      paramView.setOnClickListener(new MainLaunchListener(this));
      break;
    case 105:
      localHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.grid_reload));
      localHolder.label.setText(this.activity.getResources().getString(R.string.grid_reload_label));
      // Type 105 runs a new ImageSourceTask on the viewer's current image source.
      paramView.setOnClickListener(new ImageViewerOpenListener(this));
      break;
    default:
      break;
    }
    return paramView;
  }
}
