/*
 * List adapter for the options screen. Each OptionItem becomes a row with its label, an icon found
 * by row position, a click listener chosen by the item's kind and a touch listener given that
 * position. Rows are recycled through an OptionViewHolder stored in the view's tag. Every bind
 * also resets the list view's background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3016606.OptionListActivity;
import cn.zhui.client3016606.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter
{
  final OptionListActivity activity;
  ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  public OptionListAdapter(OptionListActivity paramOptionListActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramOptionListActivity;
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
    // The item ID is the item's kind, not its position, so two rows of the same kind share an ID.
    return ((OptionItem)this.items.get(paramInt)).kind;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OptionItem localOptionItem = (OptionItem)this.items.get(paramInt);
    // For a null item the row is returned unchanged, without labels or listeners.
    if (localOptionItem != null)
    {
      OptionViewHolder localHolder;
      // Any tagged view is assumed to hold an OptionViewHolder; the cast fails if something else
      // set the tag.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localHolder = (OptionViewHolder)paramView.getTag();
      }
      else
      {
        localHolder = new OptionViewHolder(this);
        paramView = this.inflater.inflate(R.layout.option_list_item, null);
        localHolder.label = ((TextView)paramView.findViewById(R.id.cell_title));
        localHolder.icon = ((ImageView)paramView.findViewById(R.id.cell_image));
        paramView.setTag(localHolder);
      }
      localHolder.label.setText(localOptionItem.label);
      // with shifted icons, every row after the first skips one icon index
      if (this.activity.hideAccount)
      {
        // Position 0 uses "icon_menu0" and positions 1 to 5 use the next number, so position 2
        // uses "icon_menu3". Positions above 5 set no icon, and a recycled row keeps its old one.
        switch (paramInt)
        {
        case 0:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + paramInt));
          break;
        case 1:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 2:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 3:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 4:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        case 5:
          localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + (paramInt + 1)));
          break;
        default:
          break;
        }
      }
      else
      {
        // Without the shift, the icon number equals the position, so position 2 uses "icon_menu2".
        localHolder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + paramInt));
      }
      // Kinds 1 to 7 each get their own listener. Any other kind sets none, so a recycled row
      // keeps its previous click action.
      switch (localOptionItem.kind)
      {
      case 1:
        paramView.setOnClickListener(new AccountOptionListener(this));
        break;
      case 2:
        paramView.setOnClickListener(new OpenLocalSettingsListener(this));
        break;
      case 3:
        paramView.setOnClickListener(new CheckUpdateListener(this));
        break;
      case 4:
        paramView.setOnClickListener(new AboutOptionListener(this));
        break;
      case 5:
        paramView.setOnClickListener(new ShopLogoutOptionListener(this));
        break;
      case 6:
        paramView.setOnClickListener(new ShareAppOptionListener(this));
        break;
      case 7:
        paramView.setOnClickListener(new ExitOptionListener(this));
        break;
      default:
        break;
      }
      // The touch listener gets the position so it knows which row was touched.
      paramView.setOnTouchListener(new OptionTouchListener(this, paramInt));
      // This runs on every bind, not once, setting the same background each time.
      this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
    }
    return paramView;
  }
}
