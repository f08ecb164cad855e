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

    public MapCardHeaderLayout(MapCardActivity mapcardactivity, Context context)
    {
        super(context);
        inflate(context, R.layout.map_card_header, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView)findViewById(R.id.map_card_image));
        MapCardActivity.setNameView(mapcardactivity, (TextView)findViewById(R.id.map_card_name));
        MapCardActivity.setSubtitleView(mapcardactivity, (TextView)findViewById(R.id.map_card_subtitle));
        MapCardActivity.setDetailView(mapcardactivity, (TextView)findViewById(R.id.map_card_detail));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView)findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout)findViewById(R.id.map_card_phone_row));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
