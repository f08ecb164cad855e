/*
 * Builds the map card header. It inflates its layout and hands each child view (image, name,
 * subtitle, detail, phone and phone row) to the activity through its static setters. It then asks
 * the activity to load the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3016606.MapCardActivity;
import cn.zhui.client3016606.R;

public final class MapCardHeaderLayout extends LinearLayout
{

    public MapCardHeaderLayout(MapCardActivity activity, Context context)
    {
        super(context);
        inflate(context, R.layout.map_card_header, this);
        MapCardActivity.setImageView(activity, (ImageView)findViewById(R.id.map_card_image));
        MapCardActivity.setNameView(activity, (TextView)findViewById(R.id.map_card_name));
        MapCardActivity.setSubtitleView(activity, (TextView)findViewById(R.id.map_card_subtitle));
        MapCardActivity.setDetailView(activity, (TextView)findViewById(R.id.map_card_detail));
        MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout)findViewById(R.id.map_card_phone_row));
        // loadCard is called only after every view reference has been registered. These are the
        // views that MapCardRunnable later fills from the card.
        MapCardActivity.loadCard(activity);
    }
}
